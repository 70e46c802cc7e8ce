// Stand-in for the Fyber SDK's InterstitialRequests (readable core): the interstitial request in flight and the offer
// that InterstitialActivity shows. A new request forgets the offer of the one before.
package com.fyber.ads.interstitials.internal;

import com.fyber.ads.internal.AdRequest;

public final class InterstitialRequests {
	static AdRequest request;
	static InterstitialOffer offer;

	public static synchronized void register(final AdRequest adRequest) {
		request = adRequest;
		offer = null;
	}

	public static synchronized void registerOffer(final InterstitialOffer interstitialOffer) {
		offer = interstitialOffer;
	}

	public static synchronized InterstitialOffer getOffer() {
		return offer;
	}
}
