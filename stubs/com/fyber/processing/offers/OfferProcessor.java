// Stand-in for the Fyber SDK's OfferProcessor (readable core): fetches an offer's creative (text) from its endpoint on
// the SDK runner; an interstitial offer becomes its InterstitialAd, a banner offer a BannerWrapper around a TextView.
package com.fyber.processing.offers;

import android.content.Context;
import android.widget.TextView;

import com.fyber.SdkCore;
import com.fyber.ads.banners.BannerConfig;
import com.fyber.ads.banners.internal.BannerOffer;
import com.fyber.ads.banners.mediation.BannerWrapper;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.internal.InterstitialOffer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class OfferProcessor {
	static final int TIMEOUT = 10;

	public static Future<InterstitialAd> processInterstitialOffer(final Context context, final InterstitialOffer offer) {
		return SdkCore.getRunner().submit(new Callable<InterstitialAd>() {
			@Override
			public InterstitialAd call() throws IOException {
				offer.creative = SdkCore.get(offer.endpoint, TIMEOUT);
				return new InterstitialAd(offer);
			}
		});
	}

	public static Future<BannerWrapper> processBannerOffer(final Context context, final BannerOffer offer, final List<BannerConfig> banners) {
		return SdkCore.getRunner().submit(new Callable<BannerWrapper>() {
			@Override
			public BannerWrapper call() throws IOException {
				offer.creative = SdkCore.get(offer.endpoint, TIMEOUT);
				final TextView view = new TextView(context);
				view.setText(offer.creative);
				return new BannerWrapper(view);
			}
		});
	}
}
