package com.heyzap.internal;

/**
 * A task that a RetryScheduler runs; retry() has it run again after the scheduler's next wait.
 */
public abstract class RetryTask implements Runnable {
    RetryScheduler scheduler;

    public void retry() {
        scheduler.retry();
    }
}
