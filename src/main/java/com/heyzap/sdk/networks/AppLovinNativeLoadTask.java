/*
 * Starts one AppLovin native load of a single ad through the static sdk that
 * AppLovinNetwork.onStart sets, so it must run after that. The listener writes the outcome into
 * adRequest.
 */
package com.heyzap.sdk.networks;

import com.applovin.nativeAds.AppLovinNativeAdService;
import com.heyzap.sdk.ads.NativeAdRequest;

class AppLovinNativeLoadTask implements Runnable {

    final AppLovinNetwork owner;
    final NativeAdRequest adRequest;

    AppLovinNativeLoadTask(AppLovinNetwork owner, NativeAdRequest adRequest) {
        this.owner = owner;
        this.adRequest = adRequest;
    }

    public void run () {
        AppLovinNativeAdService adService = AppLovinNetwork.sdk.getNativeAdService();
        adService.loadNativeAds(1, new AppLovinNativeLoadListener(this));
    }
}
