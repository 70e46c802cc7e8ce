package com.heyzap.mediation;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.ResultFuture;

/**
 * Hears a cache load (or its timeout); a load that did not fill is tried again later.
 */
class FetchResultTask implements Runnable {
    final FetchTask task;
    final ResultFuture<AdStatus> future;

    FetchResultTask(FetchTask task, ResultFuture<AdStatus> future) {
        this.task = task;
        this.future = future;
    }

    @Override
    public void run() {
        AdStatus status = FutureUtils.getOrDefault(future, null);
        // A missing status, from a failed or timed-out future, counts as a failed load.
        if (status == null || !status.success) {
            task.manager.onFetchFailed();
        }
    }
}
