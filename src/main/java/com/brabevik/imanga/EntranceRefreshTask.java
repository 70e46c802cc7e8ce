/*
 * Delayed runnable that refreshes the entrance activity only if EntranceAC.refreshPending is still
 * set when it runs.
 */
package com.brabevik.imanga;

class EntranceRefreshTask implements Runnable {

    final EntranceAC activity;

    EntranceRefreshTask(EntranceAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (EntranceAC.refreshPending) {
            activity.refresh();
        }
    }
}
