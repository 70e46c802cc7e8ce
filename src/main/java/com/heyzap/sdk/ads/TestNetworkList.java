/*
 * List of the names of every network in the activity's networks map, filled once at construction
 * in the map's value iteration order.
 */
package com.heyzap.sdk.ads;

import java.util.ArrayList;

import com.heyzap.sdk.mediationtest.model.MediationNetwork;

class TestNetworkList extends ArrayList<String>
{
    final MediationTestActivity activity;
    
    TestNetworkList(final MediationTestActivity activity) {
        this.activity = activity;
        // Reads activity.networks during construction, so that map must already be populated.
        for (final MediationNetwork network : activity.networks.values()) {
            this.add(network.getName());
        }
    }
}
