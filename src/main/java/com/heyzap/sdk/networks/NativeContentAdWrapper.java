/*
 * Wraps a Google Mobile Ads content native ad in the NativeAdData shape used by the SDK. Only
 * getNativeAd returns a value: the raw NativeContentAd passed in. Every other getter returns null,
 * and the view, destroy and impression hooks do nothing. The adapter is stored but not read by any
 * method here.
 */
package com.heyzap.sdk.networks;

import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.sdk.ads.AdImage;
import com.heyzap.sdk.ads.NativeAdData;

class NativeContentAdWrapper extends NativeAdData {
    final AdMobNetwork adapter;
    /**
     * This is the raw ad from NativeAdListener.onContentAdLoaded. Nothing here reassigns it.
     */
    NativeContentAd nativeAd;

    public NativeContentAdWrapper(AdMobNetwork adapter, NativeContentAd nativeAd) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
    }

    @Override
    public String getTitle() {
        return null;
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
    public String getBody() {
        return null;
    }

    @Override
    public FetchFailure getFetchFailure() {
        return null;
    }

    @Override
    public AdImage getAdChoicesImage() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    @Override
    public Object getNativeAd() {
        // It is returned as Object, so callers must cast it to NativeContentAd.
        return nativeAd;
    }

    @Override
    public void registerView(View view) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void trackImpression(View view) {

    }
}
