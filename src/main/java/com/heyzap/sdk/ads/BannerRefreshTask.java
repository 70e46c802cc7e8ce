package com.heyzap.sdk.ads;

/**
 * Asks for the next banner of a view.
 */
class BannerRefreshTask implements Runnable {
    final BannerAdView view;

    BannerRefreshTask(BannerAdView view) {
        this.view = view;
    }

    /**
     * Each run asks for one banner; this task never posts itself again.
     */
    @Override
    public void run() {
        view.fetch();
    }
}
