package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.RadioGroup;

import com.heyzap.sdk.mediationtest.model.MediationNetwork;

/**
 * Click handler that passes its group and network to the activity; the same data as
 * ShowButtonListener goes through a different activity method.
 */
class FetchButtonListener implements View.OnClickListener
{
    final MediationTestActivity activity;
    final RadioGroup group;
    final MediationNetwork network;
    
    FetchButtonListener(final MediationTestActivity activity, final RadioGroup group, final MediationNetwork network) {
        this.activity = activity;
        this.group = group;
        this.network = network;
    }
    
    /**
     * The checked ad unit is read at click time, so choosing another unit before Fetch takes
     * effect without rebuilding this listener.
     */
    @Override
    public void onClick(final View view) {
        this.activity.fetchAd(this.group, this.network);
    }
}
