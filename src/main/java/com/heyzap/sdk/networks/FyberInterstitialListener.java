/*
 * Turns Fyber interstitial callbacks into one load result. An ad arrives through a(...) and is
 * wrapped as a FyberInterstitialAd. Unavailability becomes a NO_FILL failure, and a request error
 * becomes an INTERNAL failure carrying the error's a() text.
 */
package com.heyzap.sdk.networks;

import android.content.Intent;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.internal.ErrorCode;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.AdLoadResult;

class FyberInterstitialListener implements com.fyber.h.a_2, com.fyber.requesters.RequestCallback {
	final FyberAdapter adapter;
	private PendingFuture<AdLoadResult> resultSink;

	public FyberInterstitialListener(FyberAdapter adapter, PendingFuture<AdLoadResult> resultSink) {
		this.adapter = adapter;
		this.resultSink = resultSink;
	}

	@Override
	public void a(com.fyber.ads.Ad interstitialAd) {
		Logger.debug(getClass() + " onAdAvailable");
		// The cast expects the delivered Ad to be an interstitial.
		FyberInterstitialAd fyberInterstitial = new FyberInterstitialAd(adapter, (com.fyber.ads.interstitials.InterstitialAd) interstitialAd);
		AdLoadResult result = new AdLoadResult(this.adapter, fyberInterstitial);
		resultSink.set(result);
	}

	/**
	 * The intent form of availability is ignored; a(...) carries the ad.
	 */
	@Override
	public void onAdAvailable(Intent intent) {
	}

	@Override
	public void onAdNotAvailable(com.fyber.ads.AdUnavailableReason adUnavailableReason) {
		AdLoadResult result = new AdLoadResult(this.adapter, new FetchFailure(ErrorCode.NO_FILL, "no fill"));
		resultSink.set(result);
		// The result is set before the log line, so the waiting fetch is not held up by logging.
		Logger.error(getClass() + "onAdNotAvailable - " + adUnavailableReason);
	}

	@Override
	public void onRequestError(com.fyber.requesters.RequestError adError) {
		AdLoadResult result = new AdLoadResult(this.adapter, new FetchFailure(ErrorCode.INTERNAL, adError.a()));
		resultSink.set(result);
		Logger.error(getClass() + "onRequestError - " + adError.a());
	}
}
