/*
 * Presents a loaded AppLovin native ad through the shared NativeAdData interface.
 */
package com.heyzap.sdk.networks;

import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.sdk.ads.AdImage;
import com.heyzap.sdk.ads.NativeAdData;

/**
 * Wraps an AppLovin native ad: its title, description and call to action. It has no images here,
 * and the views need no binding.
 */
class AppLovinNativeAdWrapper extends NativeAdData {
    final AppLovinNativeAd nativeAd;

    AppLovinNativeAdWrapper(AppLovinNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getBody() {
        return nativeAd.getDescriptionText();
    }

    @Override
    public String getCallToAction() {
        return nativeAd.getCtaText();
    }

    @Override
    public AdImage getIcon() {
        return null;
    }

    @Override
    public AdImage getCoverImage() {
        return null;
    }

    @Override
    public AdImage getAdChoicesImage() {
        return null;
    }

    @Override
    public FetchFailure getFetchFailure() {
        // It is built only after a successful load in AppLovinNativeLoadListener, so there is no
        // failure to report.
        return null;
    }

    @Override
    public Object getNativeAd() {
        // This is the raw AppLovin object; NativeAdLoadRunnable's event-listener branches match
        // only Google native types, so neither fires for it.
        return nativeAd;
    }

    @Override
    public void registerView(View view) {
    }

    @Override
    public void trackImpression(View view) {
    }

    @Override
    public void destroy() {
    }
}
