/*
 * Click handler for a native ad preview in MediationTestActivity that reports clicks to the ad's
 * own handleClick.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.RelativeLayout;

class AdPreviewClickListener implements View.OnClickListener
{
    final MediationTestActivity activity;
    final MediationNativeAd ad;
    final RelativeLayout container;
    
    AdPreviewClickListener(final MediationTestActivity activity, final MediationNativeAd ad, final RelativeLayout container) {
        this.activity = activity;
        this.ad = ad;
        this.container = container;
    }
    
    @Override
    public void onClick(final View view) {
        // The stored container is passed instead of the clicked view, so the click is reported
        // against the whole preview layout.
        this.ad.handleClick(this.container);
    }
}
