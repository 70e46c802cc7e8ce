/*
 * One-shot future. complete settles it once, and waiting get calls wake through the object's
 * monitor. Each listener added before completion runs exactly once on its own executor when the
 * future settles. A listener added after completion runs at once.
 */
package com.heyzap.common.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once, by a value or an exception; later completions are ignored.
 */
public class PendingFuture<V> implements ResultFuture<V> {
    /**
     * listeners and executors are parallel lists: the executor at index i runs the listener at
     * index i.
     */
    private final List<Runnable> listeners = new ArrayList<Runnable>();
    private final List<Executor> executors = new ArrayList<Executor>();
    private boolean done;
    private boolean cancelled;
    private V value;
    private Throwable exception;

    public static <V> PendingFuture<V> create() {
        return new PendingFuture<V>();
    }

    /**
     * @return false when the future was already done.
     */
    public boolean set(V value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable exception) {
        return complete(null, exception, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    /**
     * Only the first of set, setException and cancel wins. set(null) and setException(null) both
     * settle the future with a null value, not as a failure.
     */
    private boolean complete(V value, Throwable exception, boolean cancel) {
        List<Runnable> toRun;
        List<Executor> on;
        synchronized (this) {
            if (done) {
                return false;
            }
            this.value = value;
            this.exception = exception;
            this.cancelled = cancel;
            this.done = true;
            // notifyAll wakes any thread blocked in get.
            notifyAll();
            // The listeners are copied and cleared under the lock, then run outside it. An
            // executor that runs a task inline can then call back into this future without holding
            // its lock.
            toRun = new ArrayList<Runnable>(listeners);
            on = new ArrayList<Executor>(executors);
            listeners.clear();
            executors.clear();
        }
        for (int i = 0; i < toRun.size(); i++) {
            on.get(i).execute(toRun.get(i));
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                executors.add(executor);
                return;
            }
        }
        // Already done: the listener runs here outside the lock, and it is not stored.
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // A fixed deadline is used so that each wake-up waits only the time left. With a 100 ms
        // timeout and a wake-up at 40 ms, the next wait is 60 ms.
        long end = System.currentTimeMillis() + unit.toMillis(timeout);
        while (!done) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new TimeoutException();
            }
            wait(left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        // A cancellation is reported before any value or exception, since cancel sets neither.
        if (cancelled) {
            throw new CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return value;
    }
}
