/*
 * Passes each fetch's inner result and its format on to handler. handler must be set before the
 * first onFetched call.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.FetchCallback;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.fetch.FetchListener;

class FetchForwarder implements FetchListener<FetchResult> {
    FetchCallback handler;

    @Override
    public void onFetched(AdFormat format, FetchResult result) {
        handler.onComplete(format, result.result);
    }
}
