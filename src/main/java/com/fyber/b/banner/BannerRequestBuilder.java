/*
 * Extends the shared request builder with an ad type of banner and the banner configs to request.
 */
package com.fyber.b.banner;

import com.fyber.ads.banners.BannerConfig;
import com.fyber.operations.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public final class BannerRequestBuilder extends RequestBuilder {

	/**
	 * Package-private so BannerAdsOperation can read it directly. It stays null unless setBanners
	 * is called.
	 */
	List<BannerConfig> mBanners;

	@Override
	protected final RequestBuilder getThis() {
		return this;
	}

	@Override
	protected final String getAdType() {
		return "banner";
	}

	public final BannerRequestBuilder setBanners(final ArrayList<BannerConfig> banners) {
		mBanners = banners;
		return this;
	}
}
