package com.heyzap.sdk.admob;

import com.facebook.ads.RewardedVideoAdListener;

/**
 * Rewarded video callbacks tied to one holder and two adapter references.
 */
class RewardedVideoListener2 implements RewardedVideoAdListener {
	final AdMobAdapter adapter;
	private final RewardedVideoAdHolder holder;
	private final AdMobAdapter secondaryAdapter;

	public RewardedVideoListener2(AdMobAdapter adapter, RewardedVideoAdHolder holder, AdMobAdapter secondaryAdapter) {
		this.adapter = adapter;
		this.holder = holder;
		this.secondaryAdapter = secondaryAdapter;
	}
}
