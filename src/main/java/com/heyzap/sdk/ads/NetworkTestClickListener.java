/*
 * Click handler for one network. It clears the activity's current content first and only then
 * passes that network to onNetworkClicked.
 */
package com.heyzap.sdk.ads;

import android.view.View;

import com.heyzap.sdk.mediationtest.model.MediationNetwork;

class NetworkTestClickListener implements View.OnClickListener {
    final MediationTestActivity activity;
    final MediationNetwork network;

    NetworkTestClickListener(MediationTestActivity activity, MediationNetwork network) {
        this.activity = activity;
        this.network = network;
    }

    @Override
    public void onClick(View view) {
        activity.clearContent();
        activity.onNetworkClicked(network);
    }
}
