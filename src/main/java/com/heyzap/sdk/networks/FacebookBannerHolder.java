/*
 * Holds one Facebook banner, made of the network's AdView and the container view that is handed
 * out to be shown. Its size comes from the AdView's layout params. setVisible takes the banner
 * down and unlinks it from the adapter.
 */
package com.heyzap.sdk.networks;

import android.view.View;

import com.facebook.ads.AdView;
import com.heyzap.common.view.BannerAd;
import com.heyzap.common.view.SizeListener;

class FacebookBannerHolder extends FacebookAdHolder implements BannerAd {
	public AdView adView;

	@Override
	public void setSizeListener(SizeListener listener) {

	}

	@Override
	public int getHeight() {
		// Needs adView to be set. Returns the layout height, which can be an Android layout
		// constant rather than a pixel count.
		return adView.getLayoutParams().height;
	}

	@Override
	public int getWidth() {
		return adView.getLayoutParams().width;
	}

	@Override
	public boolean setVisible(boolean force) {
		// The adapter's slot is cleared whatever force is. A second call finds adView null and
		// returns false.
		this.adapter.bannerAd = null;
		boolean destroyed = false;
		if (this.adView != null) {
			// The listener is detached before destroy so the ad's callbacks no longer reach this
			// holder.
			this.adView.setAdListener(null);
			this.adView.destroy();
			this.adView = null;
			this.bannerView = null;
			destroyed = true;
		}
		return destroyed;
	}

	@Override
	public View getView() {
		return this.bannerView;
	}

	public View bannerView;

	FacebookBannerHolder(FacebookAdapter adapter) {
		super(adapter);
    }
}
