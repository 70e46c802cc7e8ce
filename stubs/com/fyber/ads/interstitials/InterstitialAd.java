// Stand-in for the Fyber SDK's InterstitialAd: the processed offer, shown by InterstitialActivity; a(listener) sets
// the listener of its show, a(activity) shows it.
package com.fyber.ads.interstitials;

import android.app.Activity;
import android.content.Intent;

import com.fyber.ads.Ad;
import com.fyber.ads.AdUnavailableReason;
import com.fyber.ads.interstitials.internal.InterstitialOffer;
import com.fyber.ads.interstitials.internal.InterstitialRequests;

public final class InterstitialAd extends Ad {
	final InterstitialOffer offer;
	InterstitialAdListener listener;

	public InterstitialAd(final InterstitialOffer offer) {
		this.offer = offer;
		offer.ad = this;
	}

	public InterstitialAd a(final InterstitialAdListener listener) {
		this.listener = listener;
		return this;
	}

	public void a(final Activity activity) {
		InterstitialRequests.registerOffer(offer);
		activity.startActivity(new Intent(activity, InterstitialActivity.class).putExtra("EXTRA_AD_FORMAT", AdUnavailableReason.INTERSTITIAL));
	}
}
