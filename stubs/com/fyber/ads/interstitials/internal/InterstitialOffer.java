// Stand-in for the Fyber SDK's InterstitialOffer (readable core): an interstitial offer and, once processed, its ad.
package com.fyber.ads.interstitials.internal;

import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.internal.Offer;
import com.fyber.utils.RequestContext;

public final class InterstitialOffer extends Offer {
	public InterstitialAd ad;

	public InterstitialOffer(final String endpoint, final String appId, final RequestContext requestContext) {
		super(endpoint, appId, requestContext);
	}
}
