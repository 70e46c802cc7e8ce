/*
 * AdCallback in which every method does nothing. AdController uses it as its default ad listener
 * and whenever null is passed to setAdListener.
 */
package com.heyzap.house.request;

import com.heyzap.sdk.ads.AdCallback;

final class NullAdListener implements AdCallback {
    @Override
    public void onAdFetched(String s) {
    }

    @Override
    public void onAdShowError(String s) {
    }

    @Override
    public void onAdError(String s) {
    }

    @Override
    public void onAdClicked(String s) {
    }

    @Override
    public void onAdLeftApp(String s) {
    }

    @Override
    public void onAdDismissed(String s) {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClosed() {
    }
}
