/*
 * Bridges the waterfall's context future to a native request: onResult turns the selected
 * network's handler into the request's result, and turns every other outcome into a failure.
 */
package com.heyzap.mediation;

import com.heyzap.common.concurrent.ResultCallback;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.sdk.ads.NativeAdData;

/**
 * Completes a native request with the native ad the waterfall selected, or fails it.
 */
class WaterfallFutureCallback extends ResultCallback<AdContext> {
    final WaterfallRequest request;

    WaterfallFutureCallback(WaterfallRequest request, ResultFuture<AdContext> future) {
        super(future);
        this.request = request;
    }

    @Override
    public void onResult(AdContext context, Exception e) {
        // Three cases are rejected here: a null context, a context with no selected network (the
        // waterfall ran out), and a handler that is not a NativeAdData.
        if (context != null && context.selectedNetwork != null && context.selectedNetwork.handler instanceof NativeAdData) {
            request.future.set(context.selectedNetwork.handler);
        } else {
            // The waterfall's own exception is kept when there is one; otherwise a CacheException
            // marks that nothing native was selected.
            request.future.setException(e != null ? e : new CacheException("no native ad"));
        }
    }
}
