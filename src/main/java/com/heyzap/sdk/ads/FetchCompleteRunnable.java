/*
 * Runs when a pending fetch finishes. It turns the AdStatus into a message and posts a
 * FetchCompleteToast to the UI thread through the FetchAdRunnable's activity.
 */
package com.heyzap.sdk.ads;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;

class FetchCompleteRunnable implements Runnable {
    final FetchAdRunnable outer;
    final PendingFuture<AdStatus> future;

    FetchCompleteRunnable(FetchAdRunnable outer, PendingFuture<AdStatus> future) {
        this.outer = outer;
        this.future = future;
    }

    @Override
    public void run() {
        // A failed result becomes FETCH_FAILED, whose error message is then shown.
        AdStatus fetchResult = FutureUtils.getOrDefault(future, AdStatus.FETCH_FAILED);
        String message = fetchResult.success ? "Ad available" : fetchResult.getError().getMessage();
        // This runs on the executor the listener was added with, so the toast is posted to the UI
        // thread instead of being shown here.
        outer.activity.runOnUiThread(new FetchCompleteToast(this, message));
    }
}
