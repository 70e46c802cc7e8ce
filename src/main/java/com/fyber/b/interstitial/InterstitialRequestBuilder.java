/*
 * Extends the shared request builder only to return itself and report the ad type interstitial.
 */
package com.fyber.b.interstitial;

import com.fyber.operations.RequestBuilder;

public final class InterstitialRequestBuilder extends RequestBuilder {

	@Override
	protected final RequestBuilder getThis() {
		return this;
	}

	@Override
	protected final String getAdType() {
		return "interstitial";
	}
}
