package com.heyzap.sdk.admob;

import com.facebook.ads.AdListener;
import com.heyzap.mediation.adapter.Adapter;

/**
 * Banner callbacks keep both the adapter and its Adapter view of itself, which is often the same
 * object.
 */
class BannerAdListener implements AdListener {
	final AdMobAdapter adapter;
	final BannerAdHolder bannerHolder;
	final Adapter owner;

	public BannerAdListener(AdMobAdapter adapter, BannerAdHolder bannerHolder, Adapter owner) {
		this.adapter = adapter;
		this.bannerHolder = bannerHolder;
		this.owner = owner;
	}
}
