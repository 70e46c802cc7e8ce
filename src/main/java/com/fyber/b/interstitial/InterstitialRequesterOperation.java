/*
 * Supplies the interstitial specifics for the shared requester: the offer type created per
 * endpoint and app id, the timeout, the log tag, and an interstitial request flag.
 */
package com.fyber.b.interstitial;

import com.fyber.ads.interstitials.internal.InterstitialOffer;
import com.fyber.ads.internal.Offer;
import com.fyber.operations.RequesterOperation;
import com.fyber.utils.RequestContext;

import java.io.IOException;

/**
 * This {@link RequesterOperation} does the underlying work of
 * getting {@link InterstitialOffer} objects.
 */
public final class InterstitialRequesterOperation extends RequesterOperation {

	@Override
	protected final Offer createOffer(final String endpoint, final String appId) {
		return new InterstitialOffer(endpoint, appId, requestContext);
	}

	@Override
	protected final Object handleIOException(final IOException e) {
		// Maps an IO failure to a null result instead of rethrowing.
		return null;
	}

	protected InterstitialRequesterOperation(final RequestContext context, final String advertisingId) {
		super(context, advertisingId);
		// Set after super, so it overrides whatever the base constructor set.
		isInterstitialRequest = true;
	}

	@Override
	protected final int getNetworkTimeout() {
		return 10;
	}

	@Override
	protected final String getOperationTag() {
		return "InterstitialRequesterNetworkOperation";
	}
}
