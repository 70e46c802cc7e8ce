/*
 * Passes native feature requests from the MRAID view to the ad's feature bridge. Opening the
 * browser also sets the ad's ready flag first.
 */
package com.heyzap.exchange;

public class MraidBridgeListener implements org.nexage.sourcekit.mraid.MRAIDNativeFeatureListener {
    final MraidBannerAd ad;
    protected MraidBridgeListener(MraidBannerAd ad) {
        this.ad = ad;
    }
    @Override
    public void mraidNativeFeatureOpenBrowser(String url) {
        ad.ready.set(true);
        this.ad.bridge.openBrowser(url);
    }
    @Override
    public void mraidNativeFeaturePlayVideo(String url) {
        this.ad.bridge.playVideo(url);
    }
    @Override
    public void c(String url) {
        this.ad.bridge.a(url);
    }
}
