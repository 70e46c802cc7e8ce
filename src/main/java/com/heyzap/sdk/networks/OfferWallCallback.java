/*
 * Relays offer-wall activity events into the owning FyberOfferWallAd's FetchState. Display sets a
 * success result, a display failure sets an UNKNOWN error result, and closing sets closed.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdResult;
import com.heyzap.internal.ErrorCode;
import com.heyzap.sdk.ads.OfferWallWrapperListener;

class OfferWallCallback implements OfferWallWrapperListener {
	final FyberOfferWallAd offerWallAd;

	OfferWallCallback(FyberOfferWallAd fyberOfferWallAd) {
		this.offerWallAd = fyberOfferWallAd;
	}

	@Override
	public void onDisplayed() {
		this.offerWallAd.resultHolder.result.set(new AdResult());
	}

	@Override
	public void onClosed() {
		this.offerWallAd.resultHolder.closed.set(true);
	}

	@Override
	public void onDisplayFailed() {
		this.offerWallAd.resultHolder.result.set(new AdResult("failed to show", ErrorCode.UNKNOWN));
	}
}
