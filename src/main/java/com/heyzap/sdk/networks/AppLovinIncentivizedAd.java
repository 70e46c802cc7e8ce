/*
 * The status future comes from AppLovinRetryTask through AppLovinNetwork.fetch. run turns it into
 * the load result. show later reads the same future again to reach the preloaded interstitial.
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

/**
 * An AppLovin rewarded video load: run once its status is done, it completes the load with itself
 * (loaded) or the failure; show plays the loaded ad through its interstitial, whose events
 * AppLovinAdCallbacks hears.
 */
class AppLovinIncentivizedAd implements AdLoader, Runnable {
    final AppLovinNetwork network;
    final PendingFuture<AdStatus> status;
    final PendingFuture<AdLoadResult> result;

    AppLovinIncentivizedAd(AppLovinNetwork network, PendingFuture<AdStatus> status, PendingFuture<AdLoadResult> result) {
        this.network = network;
        this.status = status;
        this.result = result;
    }

    @Override
    public void run() {
        // When getOrDefault yields no status, the load counts as FETCH_FAILED.
        AdStatus loaded = FutureUtils.getOrDefault(status, AdStatus.FETCH_FAILED);
        result.set(loaded.success ? new AdLoadResult(network, this) : new AdLoadResult(network, loaded.failure));
    }

    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
        // This needs run to have reported success first: the cast relies on the status being the
        // AppLovinAdResult that AppLovinNetwork.fetch(AdFormat) produces.
        AppLovinAdResult loaded = (AppLovinAdResult) FutureUtils.getOrDefault(status, null);
        AdRequestState state = new AdRequestState();
        AppLovinAdCallbacks callbacks = new AppLovinAdCallbacks(state, network);
        // The same object fills all four listener parameters, so AppLovinAdCallbacks hears every
        // kind of event and records it in state.
        loaded.interstitial.show(request.getActivity(), callbacks, callbacks, callbacks, callbacks);
        // The state is returned at once and filled in as events arrive.
        return state;
    }

    @Override
    public void setListener(AdLoaderListener listener) {
    }
}
