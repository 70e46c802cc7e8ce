/*
 * Click handler that asks MediationTestActivity to load a native ad for one mediation network into
 * the stored layout. The clicked view itself is ignored.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.heyzap.sdk.mediationtest.model.MediationNetwork;

class LayoutClickListener implements View.OnClickListener
{
    final MediationTestActivity activity;
    final LinearLayout layout;
    final MediationNetwork network;
    
    LayoutClickListener(final MediationTestActivity activity, final LinearLayout layout, final MediationNetwork network) {
        this.activity = activity;
        this.layout = layout;
        this.network = network;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.loadNativeAd(this.layout, this.network);
    }
}
