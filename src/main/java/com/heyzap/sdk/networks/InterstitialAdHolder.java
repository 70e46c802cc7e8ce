package com.heyzap.sdk.networks;

import com.facebook.ads.InterstitialAd;
import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;

/**
 * Holder for a single interstitial slot; once loaded, it is the ad that the waterfall shows.
 */
class InterstitialAdHolder extends FacebookAdHolder implements AdLoader {
	public InterstitialAd interstitialAd;

	InterstitialAdHolder(FacebookAdapter adapter) {
		super(adapter);
	}

	@Override
	public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
		interstitialAd.show();
		return showState();
	}

	@Override
	public void setListener(AdLoaderListener listener) {
	}
}
