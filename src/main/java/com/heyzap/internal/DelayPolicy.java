package com.heyzap.internal;

import java.util.concurrent.TimeUnit;

/**
 * A first wait before the first attempt, then the backoff's waits between the attempts.
 */
public class DelayPolicy {
    final long initialMillis;
    final Backoff backoff;

    public DelayPolicy(long initial, TimeUnit unit, Backoff backoff) {
        // An initial wait of 0 makes RetryScheduler.start run the task at once.
        this.initialMillis = unit.toMillis(initial);
        this.backoff = backoff;
    }
}
