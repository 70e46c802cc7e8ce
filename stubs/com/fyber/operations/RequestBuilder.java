// Stand-in for the Fyber SDK's RequestBuilder (readable core): the ad type and the listener of one AdsOperation.
package com.fyber.operations;

public abstract class RequestBuilder {
	Object listener;

	protected abstract RequestBuilder getThis();

	protected abstract String getAdType();

	/** A FyberInterstitialListener (interstitials only) or an AdListener. */
	public RequestBuilder withListener(final Object listener) {
		this.listener = listener;
		return getThis();
	}
}
