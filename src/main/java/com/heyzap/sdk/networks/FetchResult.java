/*
 * Wraps one pending AdStatus future that a fetch completes with its outcome.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.PendingFuture;

class FetchResult {
    public final PendingFuture<AdStatus> result;

    FetchResult() {
        this.result = PendingFuture.create();
    }

}
