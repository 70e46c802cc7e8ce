/*
 * Hands one location to a subscriber's listener; LocationSubscriber submits it to an executor, so
 * the callback runs there.
 */
package com.heyzap.mediation;

import android.location.Location;

class LocationDispatch implements Runnable {
    final LocationSubscriber subscriber;
    final Location location;

    LocationDispatch(LocationSubscriber subscriber, Location location) {
        this.subscriber = subscriber;
        this.location = location;
    }

    @Override
    public void run() {
        subscriber.listener.onLocationChanged(location);
    }
}
