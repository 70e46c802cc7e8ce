/*
 * Runnable that clears the static EntranceAC.refreshPending flag, so a queued EntranceRefreshTask
 * skips its refresh.
 */
package com.brabevik.imanga;

class ResetEntranceFlagTask implements Runnable {

    final EntranceAC activity;

    ResetEntranceFlagTask(EntranceAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EntranceAC.refreshPending = false;
    }
}
