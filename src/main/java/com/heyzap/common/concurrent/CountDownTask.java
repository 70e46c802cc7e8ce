package com.heyzap.common.concurrent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listener of several futures: completes the result once each of them is done.
 */
class CountDownTask implements Runnable {
    final AtomicInteger left;
    final PendingFuture<Void> result;

    CountDownTask(int count, PendingFuture<Void> result) {
        this.left = new AtomicInteger(count);
        this.result = result;
    }

    @Override
    public void run() {
        // One instance listens to every future, so it runs once per future. The run that brings
        // the count to zero completes the result. Any later run finds it done, and set ignores it.
        if (left.decrementAndGet() <= 0) {
            result.set(null);
        }
    }
}
