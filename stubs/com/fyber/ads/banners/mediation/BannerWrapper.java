// Stand-in for the Fyber SDK's BannerWrapper (readable core): the banner view that processing made for an offer,
// linked to that offer.
package com.fyber.ads.banners.mediation;

import android.view.View;

import com.fyber.ads.banners.internal.BannerOffer;

public final class BannerWrapper {
	private final View view;
	private BannerOffer offer;

	public BannerWrapper(final View view) {
		this.view = view;
	}

	public void setOffer(final BannerOffer offer) {
		this.offer = offer;
	}

	public View getView() {
		return view;
	}
}
