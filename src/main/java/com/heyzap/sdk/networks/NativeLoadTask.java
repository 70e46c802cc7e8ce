/*
 * Starts a load on a prebuilt Google Mobile Ads AdLoader, using a fresh request from the adapter's
 * builder. Results arrive through whatever listeners that loader was built with.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.AdLoader;

class NativeLoadTask implements Runnable {
    final AdMobNetwork adapter;
    final AdLoader loader;

    NativeLoadTask(AdMobNetwork adapter, AdLoader loader) {
        this.adapter = adapter;
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.loadAd(adapter.getAdRequestBuilder().build());
    }
}
