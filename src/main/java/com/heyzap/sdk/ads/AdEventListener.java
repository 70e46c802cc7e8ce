package com.heyzap.sdk.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Hears a mediated native ad of Google Mobile Ads with the network's own ad, to lay it out in the
 * network's ad views.
 */
public interface AdEventListener {
    /**
     * Install and content ads come through separate callbacks, each with the network's own ad
     * type.
     */
    void onAppInstallAdLoaded(MediationNativeAd ad, NativeAppInstallAd nativeAd);

    void onContentAdLoaded(MediationNativeAd ad, NativeContentAd nativeAd);
}
