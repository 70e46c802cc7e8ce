/*
 * Added by FutureUtils.forward as a listener on source, so it runs once source is done.
 */
package com.heyzap.common.concurrent;

import java.util.concurrent.ExecutionException;

/**
 * Copies the outcome of a done future onto another.
 */
class ForwardTask<T> implements Runnable {
    final ResultFuture<T> source;
    final PendingFuture<T> target;

    ForwardTask(ResultFuture<T> source, PendingFuture<T> target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            // source is done here, so get returns without waiting.
            target.set(source.get());
        } catch (ExecutionException e) {
            // The ExecutionException wrapper is removed, so target fails with the same cause that
            // source failed with.
            target.setException(e.getCause());
        } catch (Exception e) {
            // Other exceptions, such as the CancellationException of a cancelled source, fail
            // target as they are. A cancelled source therefore leaves target failed, not
            // cancelled.
            target.setException(e);
        }
    }
}
