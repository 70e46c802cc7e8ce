/*
 * Fires after the load timeout. If the ad's view is still not loaded, it marks the load as timed
 * out and tears the ad down on the UI thread.
 */
package com.heyzap.exchange;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.internal.ActivityProvider;
import com.heyzap.internal.ErrorCode;

class BannerTimeoutTask implements Runnable {

    final MraidBannerAd ad;
    final ActivityProvider activityProvider;

    BannerTimeoutTask(MraidBannerAd ad, ActivityProvider activityProvider) {
        this.ad = ad;
        this.activityProvider = activityProvider;
    }

    public void run() {
        // A view the load task has not made yet has not loaded either.
        if(ad.mraidView == null || !ad.mraidView.isLoaded()) {
            // The teardown is posted only when this set call returns true.
            if(this.ad.loadCallback.set(new AdStatus(ErrorCode.TIMEOUT, "mraid_load"))) {
                activityProvider.getActivity().runOnUiThread(new TimeoutCancelTask(this));

            }
        }
    }
}
