// Stand-in for the Fyber SDK's offer-wall requester: answers as InterstitialRequester does.
package com.fyber.requesters;

import com.fyber.ads.AdUnavailableReason;

public class OfferWallRequester extends InterstitialRequester {
	OfferWallRequester(final RequestCallback callback) {
		super(callback, AdUnavailableReason.OFFER_WALL);
	}

	public static OfferWallRequester a(final RequestCallback callback) {
		return new OfferWallRequester(callback);
	}
}
