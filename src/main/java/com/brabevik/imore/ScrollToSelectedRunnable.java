/*
 * Smoothly scrolls the source list so that the header row of the selected source's group sits at
 * the top edge.
 */
package com.brabevik.imore;

class ScrollToSelectedRunnable implements Runnable{
    final ManhuaSSManagerAC activity;
    ScrollToSelectedRunnable(final ManhuaSSManagerAC activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.getListView().smoothScrollToPositionFromTop(activity.groupStartOf(activity.selectedSourcePosition), 0);
    }
}
