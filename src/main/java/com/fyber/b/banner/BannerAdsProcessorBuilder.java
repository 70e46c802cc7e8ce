/*
 * Holds the offers and banner configs until build() pairs them into a new
 * BannerAdsProcessorOperation. Each build call creates a fresh operation that shares the same two
 * lists.
 */
package com.fyber.b.banner;

import com.fyber.ads.banners.BannerConfig;
import com.fyber.ads.banners.internal.BannerOffer;

import java.util.List;

public final class BannerAdsProcessorBuilder {

	private List<BannerOffer> mRequests;
	private List<BannerConfig> mBanners;

	public BannerAdsProcessorBuilder(final List<BannerOffer> requests, final List<BannerConfig> banners) {
		mRequests = requests;
		mBanners = banners;
	}

	public final BannerAdsProcessorOperation build() {
		return new BannerAdsProcessorOperation(mRequests, mBanners);
	}
}
