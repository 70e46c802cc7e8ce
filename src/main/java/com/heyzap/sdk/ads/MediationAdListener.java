package com.heyzap.sdk.ads;

/**
 * Hears a mediated native ad: loaded (its texts and images can be read), shown, clicked, or the
 * error that left it unloaded.
 */
public interface MediationAdListener {
    void onAdLoaded(MediationNativeAd ad);

    void onAdClicked(MediationNativeAd ad);

    void onAdShown(MediationNativeAd ad);

    /**
     * Called instead of onAdLoaded; no ad is passed.
     */
    void onError(ErrorMessageProvider error);
}
