/*
 * Runs on the adapter's executor. It shows the handler's rewarded ad if loaded, otherwise it
 * records NOT_READY on the handler's result.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdResult;

class RewardedVideoShowTask implements Runnable {
    final RewardedVideoHandler handler;

    RewardedVideoShowTask(RewardedVideoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The check happens when the task runs, not when show was called, so a load that finishes
        // in between is still shown.
        if(handler.rewardedVideoAd.isLoaded()){
            handler.rewardedVideoAd.show();
        } else {
            handler.result.result.set(AdResult.NOT_READY);
        }
    }
}
