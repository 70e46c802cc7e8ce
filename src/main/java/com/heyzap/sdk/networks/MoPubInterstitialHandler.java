/*
 * AdLoader returned once a MoPub interstitial has loaded. It shares its FetchState with the
 * MoPubInterstitialListener that built it, so the show, click and dismiss callbacks land in the
 * state that show returns.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.FetchState;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.ads.request.AdRequest;
import com.mopub.mobileads.MoPubInterstitial;

class MoPubInterstitialHandler implements AdLoader
{
	  final MoPubAdapter owner;
	  final MoPubInterstitial interstitial;
	  private final FetchState result;

	  MoPubInterstitialHandler(MoPubAdapter owner, MoPubInterstitial interstitial, FetchState result)
	  {
	    this.owner = owner;
	    this.interstitial = interstitial;
	    this.result = result;
	  }

	  @Override
	  public void setListener(AdLoaderListener listener)
	  {
	  }

	  @Override
	  public FetchState show(AdRequest request, AdContext ctx, DisplayOptions options)
	  {
	    // Only a ready interstitial is shown, and it is shown on the executor. Otherwise the
	    // shared state gets NOT_READY at once.
	    if (this.interstitial.isReady())
	      this.owner.executor.execute(new InterstitialShowTask(this));
	    else
	      this.result.result.set(AdResult.NOT_READY);

	    return this.result;
	  }
}
