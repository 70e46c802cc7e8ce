package com.heyzap.internal;

import com.heyzap.common.concurrent.ConfigProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task on the executor: at start (after the policy's first wait), and again after each
 * retry() of the task, waiting longer each time as the backoff says. The waits are kept on the
 * SDK's scheduler.
 */
public class RetryScheduler implements Runnable {
    private final Runnable task;
    private final DelayPolicy policy;
    private final Executor executor;
    private int retries;

    public RetryScheduler(Runnable task, Backoff backoff, Executor executor) {
        this(task, new DelayPolicy(0, TimeUnit.MILLISECONDS, backoff), executor);
    }

    public RetryScheduler(Runnable task, DelayPolicy policy, Executor executor) {
        this.task = task;
        this.policy = policy;
        this.executor = executor;
        // Links a RetryTask to this scheduler so its retry() reaches here. A task of another kind
        // cannot ask for a retry.
        if (task instanceof RetryTask) {
            ((RetryTask) task).scheduler = this;
        }
    }

    public void start() {
        runAfter(policy.initialMillis);
    }

    synchronized void retry() {
        // Post-increment, so the first retry waits delayMillis(0), the plain base.
        runAfter(policy.backoff.delayMillis(retries++));
    }

    private void runAfter(long millis) {
        // A zero wait skips the scheduler and hands the task to the executor straight away.
        if (millis == 0) {
            run();
        } else {
            ConfigProvider.getScheduler().schedule(this, millis, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void run() {
        // The scheduler's thread only hands off here, and the task itself runs on the executor.
        executor.execute(task);
    }
}
