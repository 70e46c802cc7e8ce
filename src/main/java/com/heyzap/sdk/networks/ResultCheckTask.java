/*
 * Checks the outcome of a Unity Ads fetch. On failure it records the error for the ad format, puts
 * a new PendingAd in the adapter's pending map and asks the fetch task to retry.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.FutureUtils;

class ResultCheckTask
  implements Runnable
{
  final PendingAd result;
  final UnityAdsFetchTask owner;

  ResultCheckTask(UnityAdsFetchTask owner, PendingAd result)
  {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public void run()
  {
    // Without a result, AdStatus.FETCH_FAILED is used, a failure.
    AdStatus status = FutureUtils.getOrDefault(this.result.future, AdStatus.FETCH_FAILED);
    if (!status.success) {
      this.owner.owner.owner.setError(this.owner.owner.adType, status.message);

      // The new entry replaces the failed one before the retry starts.
      this.owner.owner.owner.pending.put(this.owner.owner.adType, new PendingAd());
      this.owner.retry();
    }
  }
}
