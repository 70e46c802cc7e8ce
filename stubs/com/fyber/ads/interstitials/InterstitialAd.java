// Stand-in for the Fyber SDK's InterstitialAd (readable core; the public API calls it a_2): the processed offer, shown
// by InterstitialActivity.
package com.fyber.ads.interstitials;

import android.app.Activity;
import android.content.Intent;

import com.fyber.ads.Ad;
import com.fyber.ads.AdUnavailableReason;
import com.fyber.ads.interstitials.internal.InterstitialOffer;
import com.fyber.ads.interstitials.internal.InterstitialRequests;

public final class InterstitialAd extends Ad implements a_2 {
	final InterstitialOffer offer;
	c_2 listener;

	public InterstitialAd(final InterstitialOffer offer) {
		this.offer = offer;
		offer.ad = this;
	}

	@Override
	public a_2 a(final c_2 listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void a(final Activity activity) {
		InterstitialRequests.registerOffer(offer);
		activity.startActivity(new Intent(activity, InterstitialActivity.class).putExtra("EXTRA_AD_FORMAT", AdUnavailableReason.INTERSTITIAL));
	}
}
