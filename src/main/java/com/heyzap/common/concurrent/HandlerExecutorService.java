/*
 * Lets code that takes an ExecutorService run its tasks on a Handler's thread.
 */
package com.heyzap.common.concurrent;

import android.os.Handler;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a Handler's thread (the main thread for the main looper's handler).
 */
public class HandlerExecutorService extends AbstractExecutorService {
    private final Handler handler;

    public HandlerExecutorService(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // The task goes into the handler's queue and runs later on that thread, never on the
        // caller's thread.
        handler.post(command);
    }

    /**
     * Nothing here stops the executor: shutdown has no effect, shutdownNow hands back no tasks,
     * and the status queries answer false. Tasks can still be posted after any of these calls.
     */
    @Override
    public void shutdown() {
    }

    @Override
    public List<Runnable> shutdownNow() {
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return false;
    }
}
