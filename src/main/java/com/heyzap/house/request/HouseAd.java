package com.heyzap.house.request;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.house.model.VideoAd;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.sdk.ads.AdCallback;

/**
 * One house ad fetch as a load, and the listener of its controller: an attached ad makes the load,
 * no ad fails it; once shown, the ad activity's shown, click and close fill the show's state and
 * are reported as the network's events. A video closed before the server has its completion is
 * incomplete.
 */
class HouseAd implements AdCallback, AdLoader {
    final HouseAdapter adapter;
    final AdController controller;
    final PendingFuture<AdLoadResult> result;
    /**
     * One state per load; every show returns this same object.
     */
    final FetchState state = new FetchState();

    HouseAd(HouseAdapter adapter, AdController controller, PendingFuture<AdLoadResult> result) {
        this.adapter = adapter;
        this.controller = controller;
        this.result = result;
    }

    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
        // The outcome arrives later, through this object's callbacks into state.
        controller.show(request.getActivity(), request.getAdUnit(), request.getTag());
        return state;
    }

    @Override
    public void setListener(AdLoaderListener listener) {
    }

    /**
     * An ad is attached and ready.
     */
    @Override
    public void onAdDismissed(String tag) {
        result.set(new AdLoadResult(adapter, this));
    }

    /**
     * The server had no ad.
     */
    @Override
    public void onAdClicked(String tag) {
        result.set(new AdLoadResult(adapter, new FetchFailure(ErrorCode.NO_FILL, "no fill")));
    }

    @Override
    public void onAdShown() {
        adapter.trackEvent("show");
        state.result.set(AdResult.SUCCESS);
    }

    @Override
    public void onAdLeftApp(String tag) {
        adapter.trackEvent("click");
        state.ready.set(true);
    }

    @Override
    public void onAdClosed() {
        // Only incentivized videos report a result. completed is read at close, so a completion
        // report still in flight counts as incomplete.
        if (controller.currentAd instanceof VideoAd && controller.incentivized) {
            boolean completed = ((VideoAd) controller.currentAd).completed;
            adapter.trackEvent(completed ? "incentivized_result_complete" : "incentivized_result_incomplete");
            state.shown.set(completed);
        }
        // dismiss is tracked for every close, after the incentivized result.
        adapter.trackEvent("dismiss");
        state.closed.set(true);
    }

    @Override
    public void onAdError(String tag) {
        // onAdShowError takes this same path.
        state.result.set(new AdResult("not shown", ErrorCode.UNKNOWN));
    }

    @Override
    public void onAdFetched(String tag) {
    }

    @Override
    public void onAdShowError(String tag) {
        onAdError(tag);
    }
}
