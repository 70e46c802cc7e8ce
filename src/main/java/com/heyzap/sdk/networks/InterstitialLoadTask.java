/*
 * Creates one interstitial for the given ad unit, attaches an AdMobInterstitialListener and starts
 * the load. It then links the listener's load result to the caller's pending future through
 * FutureUtils.forward on the adapter's scheduled executor. The callback receives whatever that
 * load result settles to.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;

class InterstitialLoadTask implements Runnable {
    final AdMobNetwork adapter;
    final String adUnitId;
    final PendingFuture callback;

    InterstitialLoadTask(AdMobNetwork adapter, String adUnitId, PendingFuture callback) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void run() {
        InterstitialAd interstitialAd = new InterstitialAd(adapter.getContextReference().getContext());
        interstitialAd.setAdUnitId(adUnitId);
        AdMobInterstitialListener listener = new AdMobInterstitialListener(adapter, interstitialAd);
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd(adapter.getAdRequestBuilder().build());
        // Forwarding is set up only after loadAd, and it runs on the scheduled executor rather
        // than this task's thread.
        FutureUtils.forward(listener.getLoadResult(), callback, adapter.scheduledExecutor);
    }
}
