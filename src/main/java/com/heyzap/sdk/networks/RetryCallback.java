package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.FutureUtils;

/**
 * Checks an attempt's outcome and, on failure, records it and schedules the next try.
 */
class RetryCallback implements Runnable {

    final RetryAttempt attempt;

    RetryCallback(RetryAttempt attempt) {
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // FETCH_FAILED is used if the future cannot be read, so the check below always has a status.
        AdStatus status = FutureUtils.getOrDefault(attempt.outcome, AdStatus.FETCH_FAILED);

        if (!status.success) {
            attempt.parent.owner.onFetchFailed(attempt.parent.adType, status.failure);
            // Throttles this format for the retry interval before the retry fires.
            attempt.parent.owner.fetchThrottle.update(attempt.parent.adType, attempt.parent.owner.retryInterval());

            // Schedule another attempt
            attempt.retry();
        }
    }
}
