/*
 * Polls Unity's readiness for the format's placement. When the placement is ready, it completes
 * the PendingAd with a new AdStatus. It asks the scheduler for another try only while that
 * PendingAd is still open.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.internal.RetryTask;
import com.unity3d.ads.UnityAds;

class UnityAdsReadyPollTask extends RetryTask
{
  /**
   * owner.owner.owner reaches the adapter, and owner.owner.adType gives the format being polled.
   */
  final UnityAdsFetchTask owner;
  final PendingAd result;

  UnityAdsReadyPollTask(UnityAdsFetchTask owner, PendingAd result)
  {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public void run()
  {
    // Keep polling until the placement is ready or the result is settled.
    if (UnityAds.isReady(this.owner.owner.owner.getPlacementId(this.owner.owner.adType))) {
      this.result.future.set(new AdStatus());
    }
    if (!this.result.future.isDone()) {
      retry();
    }
  }
}
