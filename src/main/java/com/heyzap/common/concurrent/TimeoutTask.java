package com.heyzap.common.concurrent;

import java.util.concurrent.TimeoutException;

/**
 * Ends a future with a TimeoutException unless it is done already.
 */
class TimeoutTask implements Runnable {
    final PendingFuture<?> future;

    TimeoutTask(PendingFuture<?> future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.setException(new TimeoutException());
    }
}
