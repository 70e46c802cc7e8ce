/*
 * Collects the request context and advertising id through the shared requester builder. build()
 * then creates an InterstitialRequesterOperation from them.
 */
package com.fyber.b.interstitial;

import com.fyber.operations.RequesterBuilder;
import com.fyber.utils.RequestContext;

public final class InterstitialRequesterBuilder extends RequesterBuilder<InterstitialRequesterOperation, InterstitialRequesterBuilder> {

	public InterstitialRequesterBuilder(final RequestContext context, final String advertisingId) {
		super(context, advertisingId);
	}

	/**
	 * Each call makes a new operation.
	 */
	public final InterstitialRequesterOperation build() {
		return new InterstitialRequesterOperation(requestContext, advertisingId);
	}
}
