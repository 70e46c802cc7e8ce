/*
 * Turns AdMob rewarded video callbacks for one load into a load future and a show state. A load
 * completes the future either with a handler or with a failure translated from the AdMob code, and
 * show callbacks track events and fill the state. A reward sets shown to true, and a close that
 * finds shown still unset sets it to false, so shown is completed once per show either way.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.mediation.adapter.AdLoadResult;

class RewardedVideoListener implements RewardedVideoAdListener {

    final AdMobNetwork owner;
    final FetchState showState;
    final PendingFuture<AdLoadResult> loadResult;
    final RewardedVideoAd rewardedAd;

    RewardedVideoListener(AdMobNetwork owner, RewardedVideoAd rewardedVideoAd) {
        this.owner = owner;
        this.showState = new FetchState(false);
        this.loadResult = PendingFuture.create();
        this.rewardedAd = rewardedVideoAd;

        showState.setAttempts(60);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        owner.trackEvent("available");

        // The handler gets this listener's showState, so the show callbacks below fill the state
        // that the handler exposes.
        loadResult.set(new AdLoadResult(owner, new RewardedVideoHandler(owner, rewardedAd, showState)));
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Opening the ad counts as a successful show result, before any reward arrives.
        showState.result.set(new AdResult());
    }

    @Override
    public void onRewardedVideoStarted() {
        owner.trackEvent("show");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // No reward arrived before the ad was closed
        if (!showState.shown.isDone()) {
            owner.trackEvent("incentivized_result_incomplete");
            showState.shown.set(false);
        }

        owner.trackEvent("dismiss");
        showState.available.set(true);
        showState.closed.set(true);
        // Only flips loadFinished if it is still false, whereas a failed load sets it outright.
        owner.loadFinished.compareAndSet(false, true);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        owner.trackEvent("incentivized_result_complete");
        showState.shown.set(true);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        owner.trackEvent("click");
        showState.ready.set(true);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        owner.trackEvent("fetch_failed");
        loadResult.set(new AdLoadResult(owner, AdMobNetwork.fetchFailureFor(errorCode)));
        owner.loadFinished.set(true);
    }

    public PendingFuture<AdLoadResult> getLoadResult() {
        return loadResult;
    }
}
