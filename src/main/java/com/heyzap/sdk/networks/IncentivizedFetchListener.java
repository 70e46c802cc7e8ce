/*
 * Turns Fyber's rewarded-video request callbacks into one AdLoadResult settled on resultSink. An
 * available ad becomes a FyberRewardedShowHandler built from the returned intent. No fill becomes
 * a NO_FILL failure, and a request error becomes an INTERNAL failure that carries the error's
 * message.
 */
package com.heyzap.sdk.networks;

import android.content.Intent;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.internal.ErrorCode;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.AdLoadResult;

class IncentivizedFetchListener implements com.fyber.requesters.RequestCallback {
	final FyberAdapter adapter;
	/**
	 * A raw PendingFuture that receives an AdLoadResult from whichever callback fires.
	 */
	final PendingFuture resultSink;

	IncentivizedFetchListener(FyberAdapter adapter, PendingFuture result) {
		this.adapter = adapter;
		this.resultSink = result;
	}

	@Override
	public void onAdAvailable(Intent intent) {
		Logger.debug(getClass() + " onAdAvailable");
		AdLoadResult result = new AdLoadResult(this.adapter, new FyberRewardedShowHandler(this.adapter, intent));
		this.resultSink.set(result);
	}

	@Override
	public void onAdNotAvailable(com.fyber.ads.AdUnavailableReason adUnavailableReason) {
		Logger.debug(getClass() + "onAdNotAvailable - " + adUnavailableReason);

		AdLoadResult result = new AdLoadResult(this.adapter, new FetchFailure(ErrorCode.NO_FILL, "not available"));
		this.resultSink.set(result);
	}

	@Override
	public void onRequestError(com.fyber.requesters.RequestError adError) {
		Logger.debug(getClass() + "onRequestError - " + adError.a());

		AdLoadResult result = new AdLoadResult(this.adapter, new FetchFailure(ErrorCode.INTERNAL, adError.a()));
		this.resultSink.set(result);
	}
}
