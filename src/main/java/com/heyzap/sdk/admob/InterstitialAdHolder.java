package com.heyzap.sdk.admob;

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
class InterstitialAdHolder extends AdHolderBase implements AdLoader {
	public InterstitialAd interstitialAd;
	final AdMobAdapter adapter3;

	InterstitialAdHolder(AdMobAdapter adapter) {
		super(adapter);
		adapter3 = adapter;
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
