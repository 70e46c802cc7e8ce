/*
 * Polls until the adapter reports the placement playable, then completes the shared FetchResult
 * with a success status. While that result is still pending, the task reschedules itself with
 * retry.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.internal.RetryTask;

class VungleReadyPollTask extends RetryTask {
    final FetchRetryTask parent;
    final FetchResult result;

    VungleReadyPollTask(FetchRetryTask parent, FetchResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        if (parent.parent.isAdReady()) {
            this.result.result.set(new AdStatus());
        }
        if (!this.result.result.isDone()) {
            retry();
        }
    }
}
