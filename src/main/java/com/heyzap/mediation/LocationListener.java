/*
 * Callback that receives a location when one is dispatched to it.
 */
package com.heyzap.mediation;

import android.location.Location;

public interface LocationListener {
    public void onLocationChanged(Location location);
}
