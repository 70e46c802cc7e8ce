/*
 * Builds a Google Mobile Ads banner view for one request and starts its load. The banner is sized
 * from the request's banner config and tagged with the adapter's banner ad unit ID. Its events go
 * to an AdMobBannerListener built around the factory's shared holder, and the finished view is
 * stored on that holder.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.AdView;
import com.heyzap.internal.CreativeType;
import com.heyzap.ads.request.AdRequest;

class BannerCreateTask implements Runnable {
    final BannerFactory factory;
    final AdRequest request;

    BannerCreateTask(BannerFactory factory, AdRequest request) {
        this.factory = factory;
        this.request = request;
    }

    @Override
    public void run() {
        AdView adView = new AdView(factory.adapter.getContextReference().getContext());
        adView.setAdSize(AdMobNetwork.getAdMobAdSize(request.getConfig().getBannerSize()));
        // 0x00000000 has zero alpha in ARGB, so the view's own background is fully transparent.
        adView.setBackgroundColor(0x00000000);
        adView.setAdUnitId(factory.adapter.adUnitIds.get(CreativeType.BANNER));
        adView.setAdListener(new AdMobBannerListener(factory.adapter, factory.holder, factory.adapter));
        adView.loadAd(factory.adapter.getAdRequestBuilder().build());

        // The view is published to the holder only after loadAd has been called, so holder.adView
        // stays as it was until this task has run.
        factory.holder.adView = adView;
    }
}
