/*
 * Static entry points for interstitial ads that delegate to the MediationManager singleton using
 * the INTERSTITIAL format set in the static initializer. Fetching, availability checks, showing
 * and listener registration all first check SdkEnabled.isStarted; until the SDK has started, they
 * do nothing or report false. The package-private *With variants take the manager as a parameter,
 * and the public methods pass the singleton.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

import com.heyzap.internal.AdFormat;
import com.heyzap.internal.Logger;
import com.heyzap.internal.Placements;
import com.heyzap.mediation.MediationManager;
import com.heyzap.ads.request.AdRequest;

public final class InterstitialAds
{
    private static AdFormat adType;
    
    public static void fetch(final String tag) {
        fetchWith(tag, MediationManager.getInstance());
    }
    
    static void fetchWith(final String tag, final MediationManager mediationManager) {
        if (SdkEnabled.isStarted()) {
            // Before the SDK starts, fetch requests are dropped silently rather than queued.
            mediationManager.fetch(InterstitialAds.adType, tag);
        }
    }
    
    public static void fetchDefault() {
        fetch(Placements.DEFAULT);
    }
    
    public static Boolean isAvailableDefault() {
        return isAvailable(Placements.DEFAULT);
    }
    
    public static Boolean isAvailable(final String tag) {
        if (!SdkEnabled.isStarted()) {
            // Returns Boolean false, not null, before the SDK starts.
            return false;
        }
        return MediationManager.getInstance().isAvailable(InterstitialAds.adType, tag);
    }
    
    public static void show(final Activity activity, final String tag) {
        showWith(activity, tag, MediationManager.getInstance());
    }
    
    static void showWith(final Activity activity, final String tag, final MediationManager mediationManager) {
        if (!SdkEnabled.isStarted()) {
            return;
        }
        // The disabled check always reads the singleton, even when showWith receives another
        // manager. When ads are disabled, the show request is dropped after a debug log.
        if (MediationManager.getInstance().isAdsDisabled()) {
            Logger.debug("Ads disabled because of an IAP");
            return;
        }
        mediationManager.requestAd(new AdRequest(InterstitialAds.adType, tag, activity));
    }
    
    public static void showDefault(final Activity activity) {
        show(activity, Placements.DEFAULT);
    }
    
    public static void setListener(final AdCallback listener) {
        if (!SdkEnabled.isStarted()) {
            return;
        }
        // Any exception from the manager is logged at trace level and swallowed, so setListener
        // never throws.
        try {
            MediationManager.getInstance().setListener(InterstitialAds.adType, listener);
        }
        catch (Exception ex) {
            Logger.trace(ex);
        }
    }
    
    static {
        InterstitialAds.adType = AdFormat.INTERSTITIAL;
    }
}
