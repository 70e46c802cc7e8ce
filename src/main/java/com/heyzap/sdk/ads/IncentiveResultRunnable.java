/*
 * Waits on an ad's shown future and, for incentivized ads only, toasts whether the reward was
 * given. The get call blocks until the future completes. An interrupted or failed future is logged
 * and reported as null.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.Logger;

import java.util.concurrent.ExecutionException;

class IncentiveResultRunnable implements Runnable {
    final MediationTestActivity activity;
    final FetchState future;
    final AdFormat adType;

    IncentiveResultRunnable(MediationTestActivity activity, FetchState future, AdFormat adType) {
        this.activity = activity;
        this.future = future;
        this.adType = adType;
    }

    @Override
    public void run() {
        Boolean rewarded;
        try {
            rewarded = future.shown.get();
        } catch (InterruptedException | ExecutionException e) {
            // A null result is printed as "null" in the formatted message below.
            rewarded = null;
            Logger.error("Incentive Listener", e);
        }
        if(adType == AdFormat.INCENTIVIZED) {
            String message = String.format("Incentive Result Received: %s", rewarded);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
