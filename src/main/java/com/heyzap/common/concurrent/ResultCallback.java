package com.heyzap.common.concurrent;

/**
 * Listener of one future: run it once the future is done and it hands on the value, or the
 * exception that ended the future.
 */
public abstract class ResultCallback<T> implements Runnable {
    private final ResultFuture<T> future;

    public ResultCallback(ResultFuture<T> future) {
        this.future = future;
    }

    @Override
    public void run() {
        T value = null;
        Exception error = null;
        try {
            // Blocks if run before the future is done. As a listener it runs after completion, so
            // get returns at once.
            value = future.get();
        } catch (Exception e) {
            // A failure of the future arrives wrapped in ExecutionException, not as its cause, and
            // value stays null.
            error = e;
        }
        onResult(value, error);
    }

    public abstract void onResult(T value, Exception e);
}
