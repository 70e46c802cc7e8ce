/*
 * Redraws the source list once LoadCheckedSourcesTask has replaced nonEmptySources, so each row's
 * title color follows the new set.
 */
package com.brabevik.imore;

class CheckedSourcesRefreshRunnable implements Runnable{
    final LoadCheckedSourcesTask task;
    CheckedSourcesRefreshRunnable(LoadCheckedSourcesTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        // The adapter may not exist yet, and then there is nothing to redraw.
        if(task.activity.sourceAdapter != null) {
            task.activity.sourceAdapter.notifyDataSetChanged();
        }
    }
}
