/*
 * Fetches an ad of one format and creative type through a network's adapter and reports the
 * outcome in toasts on the UI thread. If the returned future is already done, the status toast is
 * posted at once. Otherwise a "fetching" toast is posted, and a FetchCompleteRunnable is attached
 * to the future so that the result is toasted when it arrives.
 */
package com.heyzap.sdk.ads;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.ListUtils;
import com.heyzap.sdk.mediationtest.model.MediationNetwork;

class FetchAdRunnable implements Runnable {
    final MediationTestActivity activity;
    final AdFormat adType;
    final CreativeType flag;
    final MediationNetwork adHandler;

    FetchAdRunnable(MediationTestActivity activity, AdFormat adType, CreativeType flag, MediationNetwork adHandler) {
        this.activity = activity;
        this.adType = adType;
        this.flag = flag;
        this.adHandler = adHandler;
    }

    @Override
    public void run() {
        // The creative-type list holds only the single flag passed in.
        DisplayOptions options = DisplayOptions.builder(adType).setCreativeTypes(ListUtils.of(flag)).build();
        final PendingFuture<AdStatus> result = adHandler.getAdapter().fetch(options);

        if (result.isDone()) {
            // A failed or missing result becomes FETCH_FAILED, so getError() is assumed non-null
            // there.
            AdStatus fetchResult = FutureUtils.getOrDefault(result, AdStatus.FETCH_FAILED);
            String message = fetchResult.success ? "Ad Available" : fetchResult.getError().getMessage();
            activity.runOnUiThread(new FetchStatusToast(this, message));
        }
        else {
            activity.runOnUiThread(new FetchingToast(this));
            // The listener runs on activity.executor rather than the UI thread, so
            // FetchCompleteRunnable posts its own toast back through runOnUiThread.
            result.addListener(new FetchCompleteRunnable(this, result), activity.executor);
        }
    }
}
