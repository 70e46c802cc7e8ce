package com.brabevik.ads;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;

/**
 * Holds one MoPub interstitial, loaded for the activity it will be shown over.
 */
public class AdUtil {
    MoPubInterstitial interstitial;

    public void loadInterstitialAd(Activity activity, String adUnitId) {
        destoryInterstitial();
        interstitial = new MoPubInterstitial(activity, adUnitId);
        interstitial.load();
    }

    /**
     * Shows the loaded interstitial; with none ready, one is loaded for the next time.
     */
    public void showInterstitialAd(Activity activity, String adUnitId) {
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
        } else {
            loadInterstitialAd(activity, adUnitId);
        }
    }

    public void destoryInterstitial() {
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }
}
