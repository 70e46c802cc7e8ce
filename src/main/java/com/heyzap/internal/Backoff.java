package com.heyzap.internal;

import java.util.concurrent.TimeUnit;

/**
 * Growing waits between attempts: the base, then the base times the factor for each attempt made.
 */
public class Backoff {
    private final double factor;
    private final long baseMillis;

    public Backoff(double factor, long base, TimeUnit unit) {
        this.factor = factor;
        this.baseMillis = unit.toMillis(base);
    }

    /**
     * The wait before the attempt that follows the given number of retries.
     */
    long delayMillis(int retries) {
        // The cast drops the fraction. For example, factor 2 and a base of 1000 ms give 1000, 2000
        // and 4000 ms for retries 0, 1 and 2.
        return (long) (baseMillis * Math.pow(factor, retries));
    }
}
