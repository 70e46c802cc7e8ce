package com.heyzap.sdk.networks;

import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.internal.Backoff;
import com.heyzap.internal.Logger;
import com.heyzap.internal.RetryScheduler;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.vungle.publisher.VunglePub;

import java.util.EnumSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Vungle: one video ad unit, the first of "incentivized" and "video" that the config names a
 * placement for (the app is "app_id"). Its load is polled until Vungle has the placement playable
 * (FetchRetryTask); a load that fails is reported and polled anew.
 */
public class VungleAdapter extends NetworkAdapter {
    /**
     * Stays null if the config names neither placement, and then no creative type is offered.
     */
    AdFormat adFormat;
    String placementId;
    final FetchResults fetchResults = new FetchResults();
    /**
     * The show that Vungle has not ended yet.
     */
    FetchState showing;

    @Override
    public String getName() {
        return "Vungle";
    }

    @Override
    public boolean isInstalled() {
        return DisplayUtils.classExists("com.vungle.publisher.VunglePub");
    }

    @Override
    public String getVersion() {
        return VunglePub.VERSION;
    }

    @Override
    public String getCanonicalName() {
        return "vungle";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
        // Offered only for the one format that onInit chose.
        if (adFormat != null && AdColonyAdapter.formatFor(flag) == adFormat) {
            return EnumSet.of(adFormat);
        }
        return EnumSet.noneOf(AdFormat.class);
    }

    @Override
    public void onInit() {
        // INCENTIVIZED is checked first, so a config naming both placements keeps only the
        // incentivized one.
        for (AdFormat format : new AdFormat[]{AdFormat.INCENTIVIZED, AdFormat.VIDEO}) {
            // Keeps the last value read, so it is null when neither key is set.
            placementId = getConfiguration().getValue(format.name().toLowerCase());
            if (placementId != null) {
                adFormat = format;
                return;
            }
        }
    }

    @Override
    protected void onStart() {
        VunglePub.getInstance().init(getContextReference().getContext(), getConfiguration().getValue("app_id"));
        VunglePub.getInstance().setEventListeners(new VungleListener(this, this));
        // A single poll runs, because there is only one ad unit.
        new RetryScheduler(new FetchRetryTask(this), new Backoff(1.5, 4L, TimeUnit.SECONDS), executor).start();
    }

    boolean isAdReady() {
        // Vungle is asked afresh on every poll step.
        return VunglePub.getInstance().isAdPlayable(placementId);
    }

    void onFetchFailed(AdFormat format, FetchFailure failure) {
        Logger.warn("Vungle - " + format + " not loaded: " + failure.getMessage());
        trackEvent("fetch_failed");
    }

    /**
     * Ends with the ad unit's current load.
     */
    @Override
    protected PendingFuture<AdLoadResult> fetch(FetchOptions options) {
        PendingFuture<AdLoadResult> result = PendingFuture.create();
        // Creates a load only when none is stored, so repeated fetches wait on the same load.
        fetchResults.prepare(adFormat);
        FetchResult load = fetchResults.get(adFormat);
        load.result.addListener(new VungleAd(this, load, result), scheduledExecutor);
        return result;
    }

    /**
     * The current load of each ad unit.
     */
    static class FetchResults extends ConcurrentHashMap<AdFormat, FetchResult> {
        /**
         * Makes the ad unit's load, unless it has one.
         */
        void prepare(AdFormat format) {
            // putIfAbsent keeps the first load when two threads prepare at once; the extra
            // FetchResult is dropped.
            putIfAbsent(format, new FetchResult());
        }
    }
}
