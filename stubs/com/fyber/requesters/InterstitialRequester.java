// Stand-in for the Fyber SDK's interstitial requester; it needs no network.
// a(callback).a(context) answers on the main looper from the local ad, a screen that says "Ad" (InterstitialActivity):
// a callback that is also an h.a_2 gets the ad itself, any other the Intent that shows it. Once a test has set fill to
// false, it answers that no ad is available; once it has set error, a request error with that message.
// OfferWallRequester and RewardedVideoRequester answer the same way.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.AdUnavailableReason;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.internal.InterstitialOffer;
import com.fyber.ads.interstitials.internal.InterstitialRequests;
import com.fyber.h.a_2;

public class InterstitialRequester {
	public static boolean fill = true;
	public static String error;
	private final RequestCallback callback;
	private final AdUnavailableReason format;

	InterstitialRequester(final RequestCallback callback, final AdUnavailableReason format) {
		this.callback = callback;
		this.format = format;
	}

	public static InterstitialRequester a(final RequestCallback callback) {
		return new InterstitialRequester(callback, AdUnavailableReason.INTERSTITIAL);
	}

	public void a(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (error != null) {
					callback.onRequestError(new RequestError(error));
					return;
				}
				if (!fill) {
					callback.onAdNotAvailable(format);
					return;
				}
				final InterstitialOffer offer = new InterstitialOffer(null, null, null);
				offer.creative = "Ad";
				final InterstitialAd ad = new InterstitialAd(offer);
				if (callback instanceof a_2) {
					((a_2) callback).a(ad);
				} else {
					InterstitialRequests.registerOffer(offer);
					callback.onAdAvailable(new Intent(context, InterstitialActivity.class).putExtra("EXTRA_AD_FORMAT", format));
				}
			}
		});
	}
}
