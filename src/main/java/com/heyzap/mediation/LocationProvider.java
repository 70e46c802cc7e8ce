/*
 * Keeps location subscribers, each tied to its own executor, and the last known location, which is
 * null until set.
 */
package com.heyzap.mediation;

import android.location.Location;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class LocationProvider {
    private ConcurrentLinkedQueue<LocationSubscriber> listeners = new ConcurrentLinkedQueue<LocationSubscriber>();
    private Location location = null;

    /**
     * A new subscriber gets the known location at once through its own executor; while the
     * location is null, adding dispatches nothing.
     */
    public synchronized void addListener(LocationListener listener, Executor executor) {
        LocationSubscriber subscriber = new LocationSubscriber(listener, executor);

        this.listeners.add(subscriber);
        if(this.location != null) {
            subscriber.dispatch(this.location);
        }
    }

    public Location getLocation() {
        return this.location;
    }
}
