package com.heyzap.sdk.networks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.mediation.adapter.Adapter;

/**
 * Banner callbacks keep both the adapter and its Adapter view of itself, which is often the same
 * object.
 * The load gives the holder as the banner to show, or the failure; clicks fill the holder's click
 * state. Each is reported as an event of the owner.
 */
class FacebookBannerListener implements AdListener {
	final FacebookAdapter adapter;
	final FacebookBannerHolder bannerHolder;
	final Adapter owner;

	public FacebookBannerListener(FacebookAdapter adapter, FacebookBannerHolder bannerHolder, Adapter owner) {
		this.adapter = adapter;
		this.bannerHolder = bannerHolder;
		this.owner = owner;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		owner.trackEvent("banner-loaded");
		AdResult result = new AdResult();
		// The holder is the banner, and its getView gives the container the AdView sits in.
		result.banner = bannerHolder;
		bannerHolder.showResult.set(result);
	}

	@Override
	public void onError(Ad ad, AdError error) {
		owner.trackEvent("banner-fetch_failed");
		FetchFailure failure = FacebookAdapter.fetchFailureFor(error);
		// A failure completes the same showResult as a success would, carrying the message and
		// error type.
		bannerHolder.showResult.set(new AdResult(failure.getMessage(), failure.getErrorType()));
	}

	@Override
	public void onAdClicked(Ad ad) {
		owner.trackEvent("banner-click");
		// Clicks fill clicked, which showState offers as ready.
		bannerHolder.clicked.set(true);
	}
}
