/*
 * Settles an AdColony show request based on whether its AdHolder holds a ready ad. It then starts
 * the next fetch for the format in every case.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdResult;
import com.heyzap.internal.AdFormat;

class ShowAdTask implements Runnable
{
  final AdColonyAdapter owner;
  final AdHolder request;
  final AdFormat adType;

  ShowAdTask(AdColonyAdapter owner, AdHolder request, AdFormat adType)
  {
    this.owner = owner;
    this.request = request;
    this.adType = adType;
  }

  @Override
  public void run()
  {
    if (this.request.getAd() == null)
    {
      this.request.result.set(AdResult.NOT_READY);
    }
    else
      switch (this.adType)
      {
      case INCENTIVIZED:
        if (this.request.getAd().isReady())
        {
          // Incentivized requests are kept in pendingRewards after a success.
          owner.pendingRewards.add(request);
          this.request.result.set(AdResult.SUCCESS);
        }
        else
        {
          this.request.result.set(AdResult.UNKNOWN_FAILURE);
        }

        break;
      case VIDEO:
        if (this.request.getAd().isReady())
        {
          this.request.result.set(AdResult.SUCCESS);
        }
        else
        {
          this.request.result.set(AdResult.UNKNOWN_FAILURE);
        }

        break;
      default:
        this.request.result.set(AdResult.NOT_READY);
      }

    // Whatever the outcome, including a missing ad, the format's holder is replaced with a new
    // AdHolder before fetch is called.
    this.owner.fetchStates.put(this.adType, new AdHolder(owner));
    this.owner.fetch(this.adType);
  }
}
