package com.heyzap.sdk.networks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.heyzap.common.ads.AdResult;
import com.heyzap.mediation.adapter.AdLoadResult;

/**
 * Binds an interstitial holder to two adapter references.
 * The interstitial's load completes the holder's load with the holder; its display, click and
 * dismissal fill the holder's show state, each reported as an event of the second adapter.
 */
class AdBindingHolder implements InterstitialAdListener {
	final FacebookAdapter adapter;
	private final InterstitialAdHolder holder;
	private final FacebookAdapter secondaryAdapter;

	public AdBindingHolder(FacebookAdapter adapter, InterstitialAdHolder holder, FacebookAdapter secondaryAdapter) {
		this.adapter = adapter;
		this.holder = holder;
		this.secondaryAdapter = secondaryAdapter;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		secondaryAdapter.trackEvent("available");
		holder.fetchResult.set(new AdLoadResult(adapter, holder));
	}

	@Override
	public void onError(Ad ad, AdError error) {
		secondaryAdapter.trackEvent("fetch_failed");
		holder.fetchResult.set(new AdLoadResult(adapter, FacebookAdapter.fetchFailureFor(error)));
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		secondaryAdapter.trackEvent("show");
		holder.showResult.set(new AdResult());
	}

	@Override
	public void onAdClicked(Ad ad) {
		secondaryAdapter.trackEvent("click");
		holder.clicked.set(true);
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		secondaryAdapter.trackEvent("dismiss");
		holder.closed.set(true);
	}
}
