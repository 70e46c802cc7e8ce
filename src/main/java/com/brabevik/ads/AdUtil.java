package com.brabevik.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

/**
 * Holds one MoPub interstitial, loaded for the activity it will be shown over, and puts MoPub banners into their
 * slots.
 */
public class AdUtil {
    MoPubInterstitial interstitial;

    public void loadInterstitialAd(Activity activity, String adUnitId) {
        // Only one interstitial is held at a time; the previous one is destroyed before a new one
        // replaces it.
        destroyInterstitial();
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

    public void destroyInterstitial() {
        if (interstitial != null) {
            interstitial.destroy();
            // Set to null so a second call does nothing and showInterstitialAd loads a fresh one.
            interstitial = null;
        }
    }

    /**
     * Fills the slot with a banner of the ad unit, in place of any banner shown there before.
     */
    public void loadBannerAd(Activity activity, ViewGroup container, String adUnitId) {
        // Each call builds a new banner view for the slot.
        MoPubView banner = new MoPubView(activity);
        banner.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(banner);
        banner.loadAd();
    }
}
