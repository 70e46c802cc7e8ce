/*
 * Runnable that calls setVisible(true) on the refreshing banner when it runs.
 */
package com.heyzap.exchange;

class BannerRefreshStartTask implements Runnable {
    final RefreshingBannerAd banner;
    BannerRefreshStartTask(RefreshingBannerAd banner) {
        this.banner = banner;
    }
    public void run() {
        banner.setVisible(true);
    }
}
