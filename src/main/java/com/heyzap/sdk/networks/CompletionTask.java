/*
 * Runs once a fetch result completes, reading its status with FETCH_FAILED as the default. If that
 * status is not a success, it reports the failure, puts a fresh FetchResult for the format and
 * calls retry on the parent task.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.FutureUtils;

class CompletionTask implements Runnable {

    final FetchRetryTask parent;
    final FetchResult result;

    CompletionTask(FetchRetryTask parent, FetchResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        AdStatus status = FutureUtils.getOrDefault(result.result, AdStatus.FETCH_FAILED);
        if (!status.success) {
            parent.parent.onFetchFailed(parent.parent.adFormat, status.failure);
            parent.parent.fetchResults.put(parent.parent.adFormat, new FetchResult());
            parent.retry();
        }
    }
}
