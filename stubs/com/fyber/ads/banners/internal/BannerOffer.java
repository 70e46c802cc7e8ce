// Stand-in for the Fyber SDK's BannerOffer (readable core): a banner offer and, once processed, its banner.
package com.fyber.ads.banners.internal;

import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.mediation.BannerWrapper;
import com.fyber.ads.internal.Offer;
import com.fyber.utils.RequestContext;

public final class BannerOffer extends Offer {
	private BannerWrapper banner;

	public BannerOffer(final String endpoint, final String appId, final RequestContext requestContext) {
		super(endpoint, appId, requestContext);
	}

	public void setBanner(final BannerWrapper banner) {
		this.banner = banner;
	}

	public BannerAd getAd() {
		return new BannerAd(banner);
	}
}
