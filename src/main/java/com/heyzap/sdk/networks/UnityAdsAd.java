/*
 * Bridges one Unity Ads load to the mediation. As a listener on the PendingAd's future, run turns
 * its status into the load result. show registers a fresh FetchState under the placement id and
 * then asks Unity to play that placement for the request's activity.
 */
package com.heyzap.sdk.networks;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.unity3d.ads.UnityAds;

/**
 * A Unity Ads load: run once its PendingAd is done, it completes the load with itself (ready) or
 * the failure; show plays the ad unit's placement, whose events UnityAdsListener hears.
 */
class UnityAdsAd implements AdLoader, Runnable {
    final UnityAdsAdapter adapter;
    final AdFormat format;
    final PendingAd ad;
    final PendingFuture<AdLoadResult> result;

    UnityAdsAd(UnityAdsAdapter adapter, AdFormat format, PendingAd ad, PendingFuture<AdLoadResult> result) {
        this.adapter = adapter;
        this.format = format;
        this.ad = ad;
        this.result = result;
    }

    @Override
    public void run() {
        // FETCH_FAILED is used when no status can be read from the future.
        AdStatus status = FutureUtils.getOrDefault(ad.future, AdStatus.FETCH_FAILED);
        // On success this object itself is the loaded ad, so a later show runs through it.
        result.set(status.success ? new AdLoadResult(adapter, this) : new AdLoadResult(adapter, status.failure));
    }

    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
        String placementId = adapter.getPlacementId(format);
        FetchState show = new FetchState();
        // The state is registered before UnityAds.show so Unity's callbacks can find it. A second
        // show on the same placement replaces the earlier entry.
        adapter.shows.put(placementId, show);
        UnityAds.show(request.getActivity(), placementId);
        return show;
    }

    /**
     * Listeners are not kept; show events reach the mediation through the FetchState in shows.
     */
    @Override
    public void setListener(AdLoaderListener listener) {
    }
}
