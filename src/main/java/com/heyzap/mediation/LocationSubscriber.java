/*
 * Wraps a listener with its executor; dispatch queues a LocationDispatch on that executor instead
 * of calling the listener directly.
 */
package com.heyzap.mediation;

import android.location.Location;

import java.util.concurrent.Executor;

class LocationSubscriber {
    final LocationListener listener;
    private final Executor executor;

    LocationSubscriber(LocationListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public void dispatch(Location location) {
        this.executor.execute(new LocationDispatch(this, location));
    }
}
