package com.heyzap.common.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners once it completes.
 */
public interface ResultFuture<V> extends Future<V>, Prerequisite {
    /**
     * The listener runs on the executor once the future is done, at once if it is done already.
     */
    void addListener(Runnable listener, Executor executor);
}
