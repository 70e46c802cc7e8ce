/*
 * Receives one MoPub interstitial's callbacks and reports them in two ways. The load outcome
 * completes the future from getResults, while display events go into a single FetchState that is
 * shared with the handler. Each callback also logs an event through owner.trackEvent.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener
{
	final MoPubAdapter owner;
	private final FetchState result;
	/**
	 * Completed by the load callback or the failure callback, with either a handler or a
	 * FetchFailure.
	 */
	private final PendingFuture<AdLoadResult> loadResults;

	MoPubInterstitialListener(MoPubAdapter owner)
	{
		this.owner = owner;
		this.result = new FetchState(false);
		this.loadResults = PendingFuture.create();
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial)
	{
		final MoPubInterstitialHandler handler = new MoPubInterstitialHandler(owner, interstitial, result);
		this.loadResults.set(new AdLoadResult(owner, handler));
		owner.trackEvent("available");
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode code)
	{
		// A failure fills both the display state and the load future, using the error type from
		// owner.getErrorType.
		result.result.set(new AdResult(code.toString(), owner.getErrorType(code)));
		this.loadResults.set(new AdLoadResult(owner, new FetchFailure(owner.getErrorType(code), code.toString())));
		owner.trackEvent("fetch_failed");
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial)
	{
		result.result.set(new AdResult());
		owner.trackEvent("show");
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial)
	{
		result.ready.set(true);
		owner.trackEvent("click");
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial)
	{
		result.closed.set(true);
		// The closed flag is set before the interstitial is destroyed.
		interstitial.destroy();
		owner.trackEvent("dismiss");
	}

	public PendingFuture<AdLoadResult> getResults()
	{
		return this.loadResults;
	}
}
