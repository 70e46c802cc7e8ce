package com.heyzap.sdk.admob;

import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.internal.RetryRunnable;

/**
 * One fetch attempt; the scheduler reruns it on retry().
 */
class RetryAttempt extends RetryRunnable {

    final RetryTask parent;

    RetryAttempt(RetryTask retryTask) {
        this.parent = retryTask;
    }

    @Override
    public void run() {
        // The throttle is cleared first so this fetch is not held back by the delay set after the
        // last failure.
        parent.owner.fetchThrottle.reset(parent.adType);

        FutureUtils.propagate(parent.owner.fetch(parent.adType), parent.result, parent.owner.executor);
        // The callback is added after propagation, so it sees this attempt's outcome.
        parent.result.addListener(new RetryCallback(this), parent.owner.executor);
    }
}
