/*
 * Loads the adapter's single shared rewarded video ad for its incentivized ad unit, with a request
 * built fresh from the adapter's builder.
 */
package com.heyzap.sdk.networks;

import com.heyzap.internal.CreativeType;

class RewardedLoadTask implements Runnable {
    final AdMobNetwork adapter;
    final RewardedVideoListener listener;

    RewardedLoadTask(AdMobNetwork adapter, RewardedVideoListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The listener is replaced on every run, even when the ad is already loaded, so the most
        // recent task's listener receives events.
        adapter.rewardedVideoAd.setRewardedVideoAdListener(this.listener);
        // Skipping loadAd when an ad is already loaded keeps that ad rather than requesting
        // another.
        if (!adapter.rewardedVideoAd.isLoaded())
            adapter.rewardedVideoAd.loadAd(adapter.adUnitIds.get(CreativeType.INCENTIVIZED), adapter.getAdRequestBuilder().build());
    }
}
