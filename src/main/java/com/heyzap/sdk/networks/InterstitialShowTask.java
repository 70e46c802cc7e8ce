/*
 * Shows the handler's interstitial. MoPubInterstitialHandler.show queues it on the executor once
 * the ad is ready.
 */
package com.heyzap.sdk.networks;

class InterstitialShowTask implements Runnable
{
  final MoPubInterstitialHandler owner;

  InterstitialShowTask(MoPubInterstitialHandler owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.interstitial.show();
  }
}
