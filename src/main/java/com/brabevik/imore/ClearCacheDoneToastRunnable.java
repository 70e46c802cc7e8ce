/*
 * Shows a short toast saying the cache clear is done. It reaches the activity through the task's
 * listener; Toast.makeText needs a thread with a Looper.
 */
package com.brabevik.imore;

import android.widget.Toast;

class ClearCacheDoneToastRunnable implements Runnable{
    final ClearCacheTask task;

    ClearCacheDoneToastRunnable(ClearCacheTask task){
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.listener.activity.getApplicationContext(), task.listener.activity.getResources().getString(R.string.settings_clear_done), Toast.LENGTH_SHORT).show();
    }
}
