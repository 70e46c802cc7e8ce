/*
 * Runs when its prerequisite lets it. It then starts a RetryScheduler that repeats a RetryAttempt
 * built from this task. The scheduler uses a backoff made from 2.0 and 4 seconds and runs on the
 * owning network's executor.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.DependentTask;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.concurrent.Prerequisite;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.Backoff;
import com.heyzap.internal.RetryScheduler;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

class AppLovinRetryTask extends DependentTask {

    final AppLovinNetwork owner;
    final AdFormat adType;
    /**
     * The future for this ad format's status. The RetryAttempt can reach it through this task.
     */
    final PendingFuture<AdStatus> result;

    AppLovinRetryTask(AppLovinNetwork owner, Prerequisite
            prerequisite, Executor executor, AdFormat adType, PendingFuture<AdStatus> result) {
        super(prerequisite, executor);
        this.owner = owner;
        this.adType = adType;
        this.result = result;
    }

    @Override
    public void execute() {
        RetryAttempt attempt = new RetryAttempt(this);

        // The scheduler runs on the owner's executor, not on the executor passed to the super
        // constructor.
        RetryScheduler scheduler = new RetryScheduler(attempt, new Backoff(2.0, 4L, TimeUnit.SECONDS), owner.executor);
        scheduler.start();
    }
}
