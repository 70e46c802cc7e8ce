/*
 * Runs an ad's load on an executor. A RuntimeException is passed to the load task's request
 * listener rather than thrown out of run.
 */
package com.heyzap.exchange;

class AdShowTask implements Runnable {
    final AdLoadTask loadTask;
    final AbstractAd ad;
    AdShowTask(AdLoadTask loadTask, AbstractAd ad) {
        this.loadTask = loadTask;
        this.ad = ad;
    }
    @Override
    public void run() {
        try {
            ad.load();
        } catch (RuntimeException e) {
            loadTask.requestContext.listener.setException(e);
        }
    }
}
