/*
 * Turns one finished network load into the mediation result and plays the ad on request. It is
 * added as a listener to load.result in VungleAdapter.fetch, so run fires only after that status
 * future completes. run sets the pending result. show records a new FetchState on the adapter
 * before starting playback.
 */
package com.heyzap.sdk.networks;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.vungle.publisher.VunglePub;

/**
 * A Vungle load: run once its FetchResult is done, it completes the load with itself (playable) or
 * the failure; show plays the placement, whose events VungleListener hears.
 */
class VungleAd implements AdLoader, Runnable {
    final VungleAdapter adapter;
    final FetchResult load;
    final PendingFuture<AdLoadResult> result;

    VungleAd(VungleAdapter adapter, FetchResult load, PendingFuture<AdLoadResult> result) {
        this.adapter = adapter;
        this.load = load;
        this.result = result;
    }

    @Override
    public void run() {
        // FETCH_FAILED is the fallback status handed to getOrDefault. Either way run sets result,
        // so the fetch caller always gets an answer.
        AdStatus status = FutureUtils.getOrDefault(load.result, AdStatus.FETCH_FAILED);
        result.set(status.success ? new AdLoadResult(adapter, this) : new AdLoadResult(adapter, status.failure));
    }

    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
        FetchState show = new FetchState();
        // The FetchState goes onto adapter.showing before playAd is called, so it is already in
        // place when playback starts. It stays there until the next show replaces it.
        adapter.showing = show;
        VunglePub.getInstance().playAd(adapter.placementId);
        return show;
    }

    @Override
    public void setListener(AdLoaderListener listener) {
    }
}
