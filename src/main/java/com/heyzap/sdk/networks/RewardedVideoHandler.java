/*
 * Mediation AdLoader for rewarded video. show queues a RewardedVideoShowTask on the adapter's
 * executor and returns this handler's FetchState at once. The outcome, including NOT_READY, is set
 * on that state later, from the task. The task reads rewardedVideoAd and result from this handler.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.ads.request.AdRequest;

class RewardedVideoHandler implements AdLoader {
    final AdMobNetwork adapter;
    final RewardedVideoAd rewardedVideoAd;
    final FetchState result;

    RewardedVideoHandler(AdMobNetwork adapter, RewardedVideoAd rewardedVideoAd, FetchState result) {
        this.adapter = adapter;
        this.rewardedVideoAd = rewardedVideoAd;
        this.result = result;
    }

    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions displayOptions) {
        this.adapter.executor.execute(new RewardedVideoShowTask(this));
        // The same FetchState is returned on each call, even before the task has run.
        return this.result;
    }

    @Override
    public void setListener(AdLoaderListener listener) {}
}
