/*
 * Holds one AdStatus future, pending from construction until some caller sets it.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.PendingFuture;

class ResultHolder {
    public final PendingFuture<AdStatus> results;

    public ResultHolder() {
        results = PendingFuture.create();
    }

}
