/*
 * Passes each AdColony reward outcome to the state at the head of pendingRewards, if there is one,
 * by setting its shown future. It tracks a complete or incomplete incentivized result either way.
 */
package com.heyzap.sdk.networks;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.adapter.Adapter;

class IncentivizedListener implements AdColonyRewardListener {
    private final Adapter callback;
    final AdColonyAdapter parent;

    IncentivizedListener(AdColonyAdapter parent, Adapter callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onReward(AdColonyReward reward) {
        // When the queue is empty, only the event is tracked.
        if (!this.parent.pendingRewards.isEmpty()) {
            FetchState state = this.parent.pendingRewards.remove();
            state.shown.set(reward.success());
        }

        this.callback.trackEvent(reward.success() ? "incentivized_result_complete" : "incentivized_result_incomplete");
    }
}
