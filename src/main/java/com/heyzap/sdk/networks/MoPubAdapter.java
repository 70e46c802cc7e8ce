/*
 * Exposes MoPub to the mediation. A creative type yields a format only if the config holds an ad
 * unit id under that format's lower-case name. fetch answers a banner at once with a loader that
 * does the work later. For an interstitial, it starts a MoPubInterstitial on the current activity
 * and returns the future of its listener.
 */
package com.heyzap.sdk.networks;

import android.app.Activity;

import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.EnumSet;

/**
 * MoPub: interstitials ("interstitial" ad unit id in the config), loaded for the current activity,
 * and banners ("banner"), loaded as they are shown.
 */
public class MoPubAdapter extends NetworkAdapter {

    @Override
    public String getName() {
        return "MoPub";
    }

    @Override
    public boolean isInstalled() {
        // Counts as installed when the MoPubView class can be found.
        return DisplayUtils.classExists("com.mopub.mobileads.MoPubView");
    }

    @Override
    public String getVersion() {
        return com.mopub.common.MoPub.SDK_VERSION;
    }

    @Override
    public String getCanonicalName() {
        return "mopub";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
        // Only two pairs map. STATIC needs an "interstitial" id and BANNER needs a "banner" id.
        // Any other type, such as incentivized, gets an empty set.
        if (flag == CreativeType.STATIC && getAdUnitId(AdFormat.INTERSTITIAL) != null) {
            return EnumSet.of(AdFormat.INTERSTITIAL);
        } else if (flag == CreativeType.BANNER && getAdUnitId(AdFormat.BANNER) != null) {
            return EnumSet.of(AdFormat.BANNER);
        }
        return EnumSet.noneOf(AdFormat.class);
    }

    /**
     * MoPub needs no start call.
     */
    @Override
    public void onInit() {
    }

    @Override
    protected void onStart() {
    }

    String getAdUnitId(AdFormat format) {
        // For example, AdFormat.INTERSTITIAL reads the config key "interstitial".
        return getConfiguration().getValue(format.name().toLowerCase());
    }

    ErrorCode getErrorType(MoPubErrorCode code) {
        // Only NETWORK_NO_FILL counts as no fill. Every other MoPub code is reported as INTERNAL.
        return code == MoPubErrorCode.NETWORK_NO_FILL ? ErrorCode.NO_FILL : ErrorCode.INTERNAL;
    }

    @Override
    protected PendingFuture<AdLoadResult> fetch(FetchOptions options) {
        // A banner's load result is complete before any network call; MoPubBannerLoader loads it
        // when shown.
        if (options.getCreativeType() == CreativeType.BANNER) {
            PendingFuture<AdLoadResult> banner = PendingFuture.create();
            banner.set(new AdLoadResult(this, new MoPubBannerLoader(this)));
            return banner;
        }
        Activity activity = getContextReference().getActivity();
        // With no activity, an already-failed future with CONFIGURATION_ERROR is returned and
        // nothing is loaded.
        if (activity == null) {
            return failure(ErrorCode.CONFIGURATION_ERROR, "no activity");
        }
        // A custom placement id from the fetch options takes precedence over the configured
        // interstitial id.
        String id = options.getCustomPlacementId() != null ? options.getCustomPlacementId() : getAdUnitId(AdFormat.INTERSTITIAL);
        MoPubInterstitialListener listener = new MoPubInterstitialListener(this);
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, id);
        // The listener is attached before load() so no early callback is missed.
        interstitial.setInterstitialAdListener(listener);
        interstitial.load();
        return listener.getResults();
    }
}
