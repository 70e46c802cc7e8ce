package com.heyzap.sdk.admob;

import com.facebook.ads.RewardedVideoAd;
import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;

/**
 * Holder for a single rewarded video slot; once loaded, it is the ad that the waterfall shows.
 */
class RewardedVideoAdHolder extends AdHolderBase implements AdLoader {
	public RewardedVideoAd rewardedVideoAd;
	final AdMobAdapter adapter4;

	RewardedVideoAdHolder(AdMobAdapter adapter) {
		super(adapter);
		adapter4 = adapter;
	}

	@Override
	public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
		rewardedVideoAd.show();
		return showState();
	}

	@Override
	public void setListener(AdLoaderListener listener) {
	}
}
