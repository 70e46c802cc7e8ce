package com.heyzap.sdk.admob;

import android.view.View;

import com.facebook.ads.AdView;
import com.heyzap.common.view.BannerAd;
import com.heyzap.common.view.SizeListener;

/**
 * Ties one banner's AdView to the container view the mediation layer sees.
 */
class BannerAdHolder extends AdHolderBase implements BannerAd {
	public AdView adView;
	final AdMobAdapter adapter2;

	@Override
	public void setSizeListener(SizeListener listener) {

	}

	@Override
	public int getHeight() {
		// This throws if called before BannerLoadRunnable sets adView or after destroy clears it.
		return adView.getLayoutParams().height;
	}

	@Override
	public int getWidth() {
		return adView.getLayoutParams().width;
	}

	@Override
	public boolean setVisible(boolean force) {
		// The adapter's banner reference is cleared even when no view exists, so a second destroy
		// returns false.
		this.adapter2.bannerAd = null;
		boolean bVar = false;
		if (this.adView != null) {
			// The listener is detached before destroying, so no late callback reaches this holder.
			this.adView.setAdListener(null);
			this.adView.destroy();
			this.adView = null;
			this.bannerView = null;
			bVar = true;
		}
		return bVar;
	}

	@Override
	public View getView() {
		return this.bannerView;
	}

	public View bannerView;

	BannerAdHolder(AdMobAdapter adapter) {
		super(adapter);
		adapter2 = adapter;
    }
}
