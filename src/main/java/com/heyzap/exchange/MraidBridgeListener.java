package com.heyzap.exchange;

public class MraidBridgeListener implements org.nexage.sourcekit.mraid.MRAIDNativeFeatureListener {
    final MraidBannerAd ad;
    protected MraidBridgeListener(MraidBannerAd ad) {
        this.ad = ad;
    }
    @Override
    public void a(String url) {
        // Marks the ad ready before forwarding the URL to the bridge.
        ad.ready.set(true);
        this.ad.bridge.b(url);
    }
    @Override
    public void b(String url) {
        this.ad.bridge.c(url);
    }
    @Override
    public void c(String url) {
        this.ad.bridge.a(url);
    }
}
