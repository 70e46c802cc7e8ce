package com.heyzap.common.concurrent;

/**
 * A pending future handed out before its producer is known.
 */
public class SettableResultFuture<V> extends PendingFuture<V> {
    /**
     * Hides PendingFuture.create so callers get this subtype.
     */
    public static <V> SettableResultFuture<V> create() {
        return new SettableResultFuture<V>();
    }
}
