/*
 * Holds the offer list until build() wraps it in a new InterstitialAdsProcessorOperation. Unlike
 * the banner builder, it takes no configs.
 */
package com.fyber.b.interstitial;

import com.fyber.ads.interstitials.internal.InterstitialOffer;

import java.util.List;

public final class InterstitialAdsProcessorBuilder {

	private List<InterstitialOffer> mAds;

	public InterstitialAdsProcessorBuilder(final List<InterstitialOffer> ads) {
		mAds = ads;
	}

	public final InterstitialAdsProcessorOperation build() {
		return new InterstitialAdsProcessorOperation(mAds);
	}
}
