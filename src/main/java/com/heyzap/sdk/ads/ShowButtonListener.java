package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.RadioGroup;

import com.heyzap.sdk.mediationtest.model.MediationNetwork;

/**
 * Passes a click on the Show or Show banner button to showAd with its radio group.
 */
class ShowButtonListener implements View.OnClickListener
{
    final MediationTestActivity activity;
    final RadioGroup group;
    final MediationNetwork network;
    
    /**
     * Keeps references, not copies, so the group as it stands at click time is what showAd gets.
     */
    ShowButtonListener(final MediationTestActivity activity, final RadioGroup group, final MediationNetwork network) {
        this.activity = activity;
        this.group = group;
        this.network = network;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.showAd(this.group, this.network);
    }
}
