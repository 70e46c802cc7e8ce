package com.heyzap.common.concurrent;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Helpers that read, forward and bound pending futures.
 */
public class FutureUtils {

    /**
     * The value of a future that is done, or the default when it is not done, failed or holds
     * null.
     */
    public static <T> T getOrDefault(ResultFuture<T> future, T defaultValue) {
        if (!future.isDone()) {
            return defaultValue;
        }
        try {
            T value = future.get();
            // A done future that holds null counts as having no value.
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Completes target with the value or the exception of source, on the executor.
     */
    public static <T> void forward(ResultFuture<T> source, PendingFuture<T> target, Executor executor) {
        source.addListener(new ForwardTask<T>(source, target), executor);
    }

    /**
     * A future that ends like source, or with a TimeoutException when source is not done in time.
     */
    public static <T> ResultFuture<T> withTimeout(ResultFuture<T> source, ScheduledExecutorService executor, long timeout, TimeUnit unit) {
        PendingFuture<T> result = PendingFuture.create();
        forward(source, result, executor);
        // Source and timeout race to complete result. PendingFuture keeps the first outcome and
        // ignores the other, so the timeout changes nothing once result is set.
        executor.schedule(new TimeoutTask(result), timeout, unit);
        return result;
    }

    /**
     * A future that is done once every one of the futures is done, however each ended.
     */
    public static PendingFuture<Void> allOf(List<PendingFuture> futures, ScheduledExecutorService executor) {
        PendingFuture<Void> result = PendingFuture.create();
        // One counter is shared by every future. Each completion takes one off, whether it is a
        // value, a failure or a cancel.
        CountDownTask countDown = new CountDownTask(futures.size(), result);
        for (PendingFuture future : futures) {
            // The countdown runs on the executor, not on the thread that completes each future.
            future.addListener(countDown, executor);
        }
        return result;
    }
}
