// Stand-in for the Fyber SDK's BannerAd (readable core): the banner view of a processed offer, to be added to a layout.
package com.fyber.ads.banners;

import android.view.View;

import com.fyber.ads.Ad;
import com.fyber.ads.banners.mediation.BannerWrapper;

public final class BannerAd extends Ad {
	private final BannerWrapper banner;

	public BannerAd(final BannerWrapper banner) {
		this.banner = banner;
	}

	public View getView() {
		return banner.getView();
	}
}
