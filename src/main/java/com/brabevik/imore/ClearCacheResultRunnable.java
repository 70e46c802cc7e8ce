/*
 * Ends a cache clear. It dismisses the task's wait dialog, then shows a long toast built from
 * clear_cache_info, formatted with the listener's source name and then its token.
 */
package com.brabevik.imore;

import android.widget.Toast;

class ClearCacheResultRunnable implements Runnable{
    final ClearCacheTask task;

    ClearCacheResultRunnable(ClearCacheTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.dialog.dismiss();
        String toastMsg = String.format(task.listener.activity.getResources().getString(R.string.clear_cache_info),task.listener.sourceName,task.listener.sourceToken);
        Toast.makeText(task.listener.activity.getApplicationContext(), toastMsg, Toast.LENGTH_LONG).show();
    }
}
