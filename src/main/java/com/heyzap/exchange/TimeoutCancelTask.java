/*
 * Tears down an ad whose load timed out. BannerTimeoutTask posts it to the UI thread.
 */
package com.heyzap.exchange;

class TimeoutCancelTask implements Runnable {
    final BannerTimeoutTask timeoutTask;
    TimeoutCancelTask(BannerTimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }
    public void run() {
        this.timeoutTask.ad.setVisible(true);
    }
}
