package com.heyzap.sdk.networks;

import android.content.Intent;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.internal.ErrorCode;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.AdLoadResult;

/**
 * Listens for static interstitial fetches; the ad arrives through a(), not through onAdAvailable.
 */
class FyberInterstitialListener implements com.fyber.h.a_2, com.fyber.h.g {
	final FyberAdapter adapter;
	private PendingFuture<AdLoadResult> resultSink;

	public FyberInterstitialListener(FyberAdapter adapter, PendingFuture<AdLoadResult> resultSink) {
		this.adapter = adapter;
		this.resultSink = resultSink;
	}

	@Override
	public void a(com.fyber.ads.a_2 interstitialAd) {
		Logger.debug(getClass() + " onAdAvailable");
		// The cast assumes the SDK always delivers this interstitial subtype.
		FyberInterstitialAd fyberInterstitial = new FyberInterstitialAd(adapter, (com.fyber.ads.interstitials.a_2) interstitialAd);
		AdLoadResult result = new AdLoadResult(this.adapter, fyberInterstitial);
		resultSink.set(result);
	}

	@Override
	public void onAdAvailable(Intent intent) {
	}

	@Override
	public void onAdNotAvailable(com.fyber.ads.b_2 adUnavailableReason) {
		// The result is set before logging, so waiters are released first.
		AdLoadResult result = new AdLoadResult(this.adapter, new FetchFailure(ErrorCode.NO_FILL, "no fill"));
		resultSink.set(result);
		Logger.error(getClass() + "onAdNotAvailable - " + adUnavailableReason);
	}

	@Override
	public void onRequestError(com.fyber.h.h adError) {
		AdLoadResult result = new AdLoadResult(this.adapter, new FetchFailure(ErrorCode.INTERNAL, adError.a()));
		resultSink.set(result);
		Logger.error(getClass() + "onRequestError - " + adError.a());
	}
}
