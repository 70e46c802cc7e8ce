/*
 * One polling round for a Unity Ads format. It hooks a ResultCheckTask onto the format's current
 * PendingAd. It then starts UnityAdsReadyPollTask under a backoff made from 1.5 and 4 seconds on
 * the adapter's executor.
 */
package com.heyzap.sdk.networks;

import java.util.concurrent.TimeUnit;

import com.heyzap.internal.Backoff;
import com.heyzap.internal.RetryScheduler;
import com.heyzap.internal.RetryTask;

class UnityAdsFetchTask extends RetryTask
{
  final RetryStartTask owner;

  UnityAdsFetchTask(RetryStartTask owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    // owner.owner is the adapter. The PendingAd is read fresh from the map each time the task
    // runs.
    PendingAd result = this.owner.owner.pending.get(this.owner.adType);
    result.future.addListener(new ResultCheckTask(this, result), this.owner.owner.executor);
    new RetryScheduler(new UnityAdsReadyPollTask(this, result), new Backoff(1.5D, 4L, TimeUnit.SECONDS), this.owner.owner.executor).start();
  }
}
