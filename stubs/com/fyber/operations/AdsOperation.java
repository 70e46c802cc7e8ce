// Stand-in for the Fyber SDK's AdsOperation (readable core): request(context) registers and tracks the request, asks
// the ad source for offers, has them processed into an ad, and on the main thread delivers the ad to the listener or
// tells it that none is available.
package com.fyber.operations;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.fyber.SdkCore;
import com.fyber.ads.Ad;
import com.fyber.ads.AdResponse;
import com.fyber.ads.internal.AdRequest;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.internal.TrackingData;
import com.fyber.utils.Logger;
import com.fyber.utils.RequestContext;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class AdsOperation implements Runnable {
	protected final RequestContext requestContext;
	protected WeakReference<Context> contextReference;
	protected final Object listener;
	protected boolean isBannerRequest;

	protected AdsOperation(final RequestBuilder builder) {
		requestContext = new RequestContext(builder.getAdType());
		listener = builder.listener;
	}

	protected abstract Future<? extends AdResponse<? extends Offer>> requestOffers(String advertisingId);

	protected abstract Future processOffers(List offers);

	protected abstract int getRequestTimeout();

	protected abstract TrackingOperation buildTrackingOperation(TrackingData request);

	protected abstract void registerRequest(AdRequest request);

	protected abstract void deliverAd(Ad ad);

	protected abstract void notifyAdNotAvailable();

	public final void request(final Context context) {
		contextReference = new WeakReference<Context>(context);
		SdkCore.getRunner().execute(this);
	}

	@Override
	public final void run() {
		final AdRequest request = new AdRequest(requestContext);
		registerRequest(request);
		Ad ad = null;
		try {
			final Context context = contextReference.get();
			final String advertisingId = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			final AdResponse<? extends Offer> response = requestOffers(advertisingId).get(getRequestTimeout(), TimeUnit.SECONDS);
			final boolean fill = response != null && !response.getOffers().isEmpty();
			buildTrackingOperation(request).getTracker().track(fill ? "fill" : "no_fill");
			if (fill) {
				ad = (Ad) processOffers(response.getOffers()).get();
			}
		} catch (final Exception e) {
			Logger.warn("AdsOperation", "No ad: " + e);
		}
		final Ad result = ad;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					deliverAd(result);
				} else {
					notifyAdNotAvailable();
				}
			}
		});
	}
}
