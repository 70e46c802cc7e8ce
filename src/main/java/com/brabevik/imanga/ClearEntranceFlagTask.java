/*
 * Runnable that clears the static EntranceAC.refreshPending flag, so a queued EntranceRefreshTask
 * skips its refresh.
 */
package com.brabevik.imanga;

class ClearEntranceFlagTask implements Runnable {

    final EntranceAC activity;

    ClearEntranceFlagTask(EntranceAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EntranceAC.refreshPending = false;
    }
}
