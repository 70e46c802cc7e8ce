package com.heyzap.sdk.admob;

/**
 * Binds an interstitial holder to two adapter references.
 */
class AdBindingHolder {
	final AdMobAdapter adapter;
	private final InterstitialAdHolder holder;
	private final AdMobAdapter secondaryAdapter;

	public AdBindingHolder(AdMobAdapter adapter, InterstitialAdHolder holder, AdMobAdapter secondaryAdapter) {
		this.adapter = adapter;
		this.holder = holder;
		this.secondaryAdapter = secondaryAdapter;
	}
}
