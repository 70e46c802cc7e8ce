package com.heyzap.sdk.admob;

import com.facebook.ads.RewardedVideoAd;

/**
 * Holder for a single rewarded video slot.
 */
class RewardedVideoAdHolder extends AdHolderBase {
	public RewardedVideoAd rewardedVideoAd;
	final AdMobAdapter adapter4;

	RewardedVideoAdHolder(AdMobAdapter adapter) {
		super(adapter);
		adapter4 = adapter;
	}
}
