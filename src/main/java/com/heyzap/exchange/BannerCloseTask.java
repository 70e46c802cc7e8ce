/*
 * Ends a banner ad by calling its setVisible(true), which tears the ad down.
 */
package com.heyzap.exchange;

class BannerCloseTask implements Runnable {
    final RefreshingBannerAd banner;
    final MraidBannerAd ad;
    BannerCloseTask(RefreshingBannerAd banner, MraidBannerAd ad) {
        this.banner = banner;
        this.ad = ad;
    }
    public void run() {
        ad.setVisible(true);
    }
}
