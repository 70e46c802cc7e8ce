/*
 * Applies a finished source switch on the UI thread. It toasts the new source's name in quotes,
 * marks its row selected, redraws the list, and 300 ms later refreshes the groups through
 * DelayedNotifyRunnable.
 */
package com.brabevik.imore;

import android.os.Handler;
import android.widget.Toast;

class SourceSwitchRunnable implements Runnable{
    final ManhuaSSManagerAC activity;
    final int position;
    final String name;
    SourceSwitchRunnable(ManhuaSSManagerAC activity, String name, int position){
        this.activity = activity;
        this.name = name;
        this.position = position;
    }
    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.source_switched) + "\"" + name + "\"", Toast.LENGTH_SHORT).show();
        activity.selectedSourcePosition = position;
        activity.sourceAdapter.notifyDataSetChanged();
        // new Handler() binds to the current thread's looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new DelayedNotifyRunnable(this), 300L);
    }
}
