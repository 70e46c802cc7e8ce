package com.heyzap.sdk.admob;

import com.facebook.ads.InterstitialAd;

/**
 * Holder for a single interstitial slot.
 */
class InterstitialAdHolder extends AdHolderBase {
	public InterstitialAd interstitialAd;
	final AdMobAdapter adapter3;

	InterstitialAdHolder(AdMobAdapter adapter) {
		super(adapter);
		adapter3 = adapter;
	}
}
