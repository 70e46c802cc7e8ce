package com.heyzap.sdk.networks;

import java.util.concurrent.TimeUnit;

import com.heyzap.internal.AdFormat;
import com.heyzap.internal.Backoff;
import com.heyzap.internal.RetryScheduler;

/**
 * Starts retrying the fetch for one ad format on the adapter's executor.
 */
class RetryStartTask implements Runnable
{
  final UnityAdsAdapter owner;
  final AdFormat adType;

  RetryStartTask(UnityAdsAdapter owner, AdFormat adType)
  {
    this.owner = owner;
    this.adType = adType;
  }

  @Override
  public void run()
  {
    // Backoff is built with factor 1.5 and a 4 second base.
    new RetryScheduler(new UnityAdsFetchTask(this), new Backoff(1.5D, 4L, TimeUnit.SECONDS), this.owner.executor).start();
  }
}
