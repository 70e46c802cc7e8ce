/*
 * Builds three int tables indexed by enum ordinal. The Unity Ads error table numbers ten error
 * constants 1 to 10 in the order listed here. Table l numbers VIDEO 1 and INCENTIVIZED 2, and
 * table j numbers INCENTIVIZED 1, VIDEO 2 and INTERSTITIAL 3. Constants that are not listed keep
 * 0. All three tables are filled once, in the class's static initializer.
 */
package com.heyzap.sdk.networks;

import com.heyzap.internal.AdFormat;
import com.unity3d.ads.UnityAds;

// Ordinal lookup tables for switches over Unity Ads errors and ad enums.
class UnityAdsSwitchMap {
    /**
     * Sized from UnityAdsError.values(), so any error ordinal at run time is a valid index.
     */
    static final int[] $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError = new int[UnityAds.UnityAdsError.values().length];
    static final int[] $SwitchMap$com$heyzap$internal$l;
    static final int[] $SwitchMap$com$heyzap$internal$j;

    static {
        // Each entry has its own try, so a constant absent from the enum at run time raises
        // NoSuchFieldError for that line alone and the table still loads.
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.NOT_INITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.INITIALIZE_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.INVALID_ARGUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.AD_BLOCKER_DETECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.FILE_IO_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.DEVICE_ID_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.INIT_SANITY_CHECK_FAIL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.INTERNAL_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.SHOW_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$unity3d$ads$UnityAds$UnityAdsError[UnityAds.UnityAdsError.VIDEO_PLAYER_ERROR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // Sized from AdFormat.values() at load time, so every ordinal of the runtime enum
        // indexes safely.
        $SwitchMap$com$heyzap$internal$l = new int[AdFormat.values().length];
        try {
            $SwitchMap$com$heyzap$internal$l[AdFormat.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$internal$l[AdFormat.INCENTIVIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$heyzap$internal$j = new int[AdFormat.values().length];
        try {
            $SwitchMap$com$heyzap$internal$j[AdFormat.INCENTIVIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$internal$j[AdFormat.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Only j has an INTERSTITIAL entry; in l that format stays 0, like any unlisted format.
        try {
            $SwitchMap$com$heyzap$internal$j[AdFormat.INTERSTITIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
