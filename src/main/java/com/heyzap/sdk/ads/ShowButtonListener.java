package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.RadioGroup;

import com.heyzap.sdk.mediationtest.model.MediationNetwork;

/**
 * Passes a click on this network's row to selectNetwork with its radio group.
 */
class NetworkClickListener implements View.OnClickListener
{
    final MediationTestActivity activity;
    final RadioGroup group;
    final MediationNetwork network;
    
    NetworkClickListener(final MediationTestActivity activity, final RadioGroup group, final MediationNetwork network) {
        this.activity = activity;
        this.group = group;
        this.network = network;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.selectNetwork(this.group, this.network);
    }
}
