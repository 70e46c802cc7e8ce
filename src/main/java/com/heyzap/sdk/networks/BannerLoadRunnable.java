/*
 * Builds and loads a Facebook banner inside a holder's container when run. It sizes the banner
 * from the size spec and the current activity, and attaches a listener bound to the holder. It
 * then adds the view to the holder's container and records it on the holder, and only after that
 * starts the load.
 */
package com.heyzap.sdk.networks;

import android.view.ViewManager;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.heyzap.sdk.ads.AdSizeSpec;

class BannerLoadRunnable implements Runnable {
	final FacebookAdapter adapter;
	final FrameLayout.LayoutParams layoutParams;
	final AdSizeSpec sizeSpec;
	final FacebookBannerHolder holder;

	BannerLoadRunnable(FacebookAdapter adapter, AdSizeSpec spec, FacebookBannerHolder holder, FrameLayout.LayoutParams params) {
		this.adapter = adapter;
		this.sizeSpec = spec;
		this.holder = holder;
		this.layoutParams = params;
	}

	@Override
	public void run() {
		AdSize size = FacebookAdapter.toAdSize(this.sizeSpec, this.adapter.getContextReference().getActivity());
		AdView adView = new AdView(this.adapter.getContextReference().getApp(), adapter.placementId, size);
		// The adapter is passed twice, once as the Facebook adapter and once as the owning Adapter.
		adView.setAdListener(new FacebookBannerListener(this.adapter, this.holder, this.adapter));

		((ViewManager) this.holder.bannerView).addView(adView, this.layoutParams);
		this.holder.adView = adView;
		adView.loadAd();
	}
}
