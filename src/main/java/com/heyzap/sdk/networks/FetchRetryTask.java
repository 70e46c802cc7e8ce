/*
 * Starts one fetch attempt for the Vungle adapter's format. It prepares and reads the FetchResult,
 * polls readiness through a RetryScheduler, and attaches CompletionTask, which calls back into
 * this task to retry on failure.
 */
package com.heyzap.sdk.networks;

import com.heyzap.internal.Backoff;
import com.heyzap.internal.DelayPolicy;
import com.heyzap.internal.RetryScheduler;
import com.heyzap.internal.RetryTask;
import java.util.concurrent.TimeUnit;

class FetchRetryTask extends RetryTask {
    final VungleAdapter parent;

    FetchRetryTask(VungleAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        parent.fetchResults.prepare(parent.adFormat);
        FetchResult result = parent.fetchResults.get(parent.adFormat);
        // Poll for readiness with backoff; on completion, retry the fetch if it failed.
        new RetryScheduler(new VungleReadyPollTask(this, result), new DelayPolicy(1, TimeUnit.SECONDS, new Backoff(1.5, 4L, TimeUnit.SECONDS)), parent.executor).start();
        // CompletionTask reads this same result object, so a status set by
        // VungleListener.onAdUnavailable reaches it.
        result.result.addListener(new CompletionTask(this, result), parent.executor
        );
    }
}
