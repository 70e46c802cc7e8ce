/*
 * Turns Fyber's offer-wall request callbacks into one AdLoadResult on resultSink. An available
 * wall becomes a FyberOfferWallAd built from the returned intent, no fill becomes a NO_FILL
 * failure, and a request error becomes an INTERNAL failure with the error's message.
 */
package com.heyzap.sdk.networks;

import android.content.Intent;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.internal.ErrorCode;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.AdLoadResult;

class OfferWallFetchListener implements com.fyber.requesters.RequestCallback {
	final FyberAdapter adapter;
	final PendingFuture resultSink;

	OfferWallFetchListener(FyberAdapter adapter, PendingFuture result) {
		this.adapter = adapter;
		this.resultSink = result;
	}

	@Override
	public void onAdAvailable(Intent intent) {
		Logger.debug("FyberAdapter - fetchOfferWall - onAdAvailable");
		// Built right away, so the wrapper intent is made from the fetched extras during this
		// callback; the wall itself is only shown later through show.
		FyberOfferWallAd offerwallAd = new FyberOfferWallAd(this.adapter, intent);

		AdLoadResult result = new AdLoadResult(this.adapter, offerwallAd);
		this.resultSink.set(result);
	}

	@Override
	public void onAdNotAvailable(com.fyber.ads.AdUnavailableReason adUnavailableReason) {
		Logger.debug("FyberAdapter - fetchOfferWall - onAdNotAvailable");

		AdLoadResult result = new AdLoadResult(this.adapter, new FetchFailure(ErrorCode.NO_FILL, "not available"));
		this.resultSink.set(result);
	}

	@Override
	public void onRequestError(com.fyber.requesters.RequestError error) {
		Logger.debug("FyberAdapter - fetchOfferWall - onRequestError");

		AdLoadResult result = new AdLoadResult(this.adapter, new FetchFailure(ErrorCode.INTERNAL, error.a()));
		this.resultSink.set(result);
	}
}
