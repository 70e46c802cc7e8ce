/*
 * Refreshes the activity's groups when the 300 ms delay set by SourceSwitchRunnable has passed.
 */
package com.brabevik.imore;

class DelayedNotifyRunnable implements Runnable{
    final SourceSwitchRunnable task;
    DelayedNotifyRunnable(SourceSwitchRunnable t){
        this.task = t;
    }
    @Override
    public void run() {
        task.activity.refreshGroups();
    }
}
