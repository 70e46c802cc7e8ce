/*
 * Receives the mediation config, sets status 1 or 2 on each listed adapter's network in the
 * activity's map, stores the config adapter on that network, and then refreshes the network list.
 */
package com.heyzap.sdk.ads;

import com.heyzap.mediation.adapter.Adapter;
import com.heyzap.mediation.config.ConfigCallback;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.sdk.mediationtest.model.MediationNetwork;

class MediationResponseHandler implements ConfigCallback {
    final MediationTestActivity activity;

    MediationResponseHandler(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfig(MediationConfig config) {
        for (Adapter adapter : config.getAdapters().getAll()) {
            // Each adapter name in the config needs an entry in activity.networks; otherwise
            // network is null and the next line throws.
            MediationNetwork network = activity.networks.get(adapter.getName());
            if (network.getName().equals("Heyzap")) {
                if (adapter.isInstalled()) {
                    network.setStatus(1);
                } else {
                    network.setStatus(2);
                }
            } else if (network.getAdapter() != null && network.getAdapter().isInstalled()) {
                // getAdapter() here still returns the adapter stored before this pass. It is
                // replaced by the config's adapter only after the status is set.
                network.version = network.getAdapter().getVersion();
                network.setStatus(1);
            } else {
                network.setStatus(2);
            }
            network.setAdapter(adapter);
        }
        activity.updateNetworkList();
    }
}
