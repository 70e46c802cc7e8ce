package com.heyzap.sdk.admob;

import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

/**
 * Receives AppLovin native load results for its loader.
 */
class NativeAdLoadListener implements AppLovinNativeAdLoadListener {

    final NativeAdLoader loader;

    NativeAdLoadListener(NativeAdLoader loader) {
        this.loader = loader;
    }
}
