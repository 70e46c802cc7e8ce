package com.heyzap.sdk.networks;

import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.RetryTask;

/**
 * One fetch attempt; the scheduler reruns it on retry().
 */
class RetryAttempt extends RetryTask {

    final AppLovinRetryTask parent;
    /**
     * The fetch of the attempt that runs last.
     */
    PendingFuture<AdStatus> outcome;

    RetryAttempt(AppLovinRetryTask retryTask) {
        this.parent = retryTask;
    }

    @Override
    public void run() {
        // The throttle is cleared first so this fetch is not held back by the delay set after the
        // last failure.
        parent.owner.fetchThrottle.reset(parent.adType);

        outcome = parent.owner.fetch(parent.adType);
        FutureUtils.forward(outcome, parent.result, parent.owner.executor);
        // The callback listens to this attempt's own fetch, so it sees this attempt's outcome (the
        // shared result keeps the first).
        outcome.addListener(new RetryCallback(this), parent.owner.executor);
    }
}
