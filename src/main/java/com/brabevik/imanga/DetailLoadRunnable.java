/*
 * Wraps a call to continueReading on the detail activity so that the call can be posted as a
 * Runnable.
 */
package com.brabevik.imanga;

class DetailLoadRunnable implements Runnable {
    final ManhuaDetailAC activity;
    
    DetailLoadRunnable(final ManhuaDetailAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.continueReading();
    }
    
}
