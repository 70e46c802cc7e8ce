/*
 * Keeps one PendingAd per configured format and one FetchState per placement being shown. onInit
 * must run before onStart and fetch, because it fills the pending map they read. fetch attaches a
 * UnityAdsAd to the format's current PendingAd, so every fetch of a format shares that PendingAd's
 * status until it is replaced.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.unity3d.ads.UnityAds;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unity Ads: video and incentivized video from the config's placements ("video", "incentivized";
 * the game is "game_id"). Each ad unit's load is a PendingAd, polled until Unity has its placement
 * ready (RetryStartTask); a load that fails is recorded and polled anew. A show is kept under its
 * placement until Unity finishes it.
 */
public class UnityAdsAdapter extends NetworkAdapter {
    /**
     * Keyed by format, holding only VIDEO and INCENTIVIZED entries that have a placement.
     */
    final Map<AdFormat, PendingAd> pending = new ConcurrentHashMap<AdFormat, PendingAd>();
    /**
     * Keyed by placement id and filled by UnityAdsAd.show.
     */
    final Map<String, FetchState> shows = new ConcurrentHashMap<String, FetchState>();

    @Override
    public String getName() {
        return "Unity Ads";
    }

    @Override
    public boolean isInstalled() {
        return DisplayUtils.classExists("com.unity3d.ads.UnityAds");
    }

    @Override
    public String getVersion() {
        return UnityAds.getVersion();
    }

    @Override
    public String getCanonicalName() {
        return "unityads";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
        // Creative types are mapped to formats with AdColonyAdapter's formatFor. A type with no
        // format or no placement yields an empty set.
        AdFormat format = AdColonyAdapter.formatFor(flag);
        if (format != null && getPlacementId(format) != null) {
            return EnumSet.of(format);
        }
        return EnumSet.noneOf(AdFormat.class);
    }

    String getPlacementId(AdFormat format) {
        // For example, VIDEO reads the key "video" and INCENTIVIZED reads "incentivized".
        return getConfiguration().getValue(format.name().toLowerCase());
    }

    /**
     * Only logs the failure and tracks the event. It leaves the pending map as it is.
     */
    void setError(AdFormat format, String message) {
        Logger.warn("Unity Ads - " + format + " not loaded: " + message);
        trackEvent("fetch_failed");
    }

    @Override
    public void onInit() {
        // Formats without a configured placement get no PendingAd, so they are never polled.
        for (AdFormat format : EnumSet.of(AdFormat.VIDEO, AdFormat.INCENTIVIZED)) {
            if (getPlacementId(format) != null) {
                pending.put(format, new PendingAd());
            }
        }
    }

    @Override
    protected void onStart() {
        // The adapter is passed to the listener twice, once for each of its two roles.
        UnityAds.initialize(getContextReference().getActivity(), getConfiguration().getValue("game_id"), new UnityAdsListener(this, this));
        for (AdFormat format : pending.keySet()) {
            // Each pending format gets its own RetryStartTask on the executor, started after
            // Unity's initialize call.
            executor.execute(new RetryStartTask(this, format));
        }
    }

    /**
     * Ends with the ad unit's current load.
     */
    @Override
    protected PendingFuture<AdLoadResult> fetch(FetchOptions options) {
        AdFormat format = AdColonyAdapter.formatFor(options.getCreativeType());
        PendingFuture<AdLoadResult> result = PendingFuture.create();
        PendingAd ad = pending.get(format);
        // The UnityAdsAd runs on scheduledExecutor once the format's PendingAd is done, and then
        // ends this fetch's result.
        ad.future.addListener(new UnityAdsAd(this, format, ad, result), scheduledExecutor);
        return result;
    }
}
