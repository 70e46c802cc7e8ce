package com.heyzap.sdk.networks;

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
class RewardedVideoAdHolder extends FacebookAdHolder implements AdLoader {
	public RewardedVideoAd rewardedVideoAd;

	RewardedVideoAdHolder(FacebookAdapter adapter) {
		super(adapter);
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
