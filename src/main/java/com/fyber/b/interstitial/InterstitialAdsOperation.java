/*
 * Specializes the shared ad operation for interstitials. It submits an interstitial requester to
 * the SDK runner, hands the returned offers to an interstitial processor, and tells the listener
 * the result. Two listener kinds are served. A FyberInterstitialListener receives an Intent for
 * InterstitialActivity, while any other listener is treated as an AdListener and receives the ad
 * object.
 */
package com.fyber.b.interstitial;

import android.content.Context;
import android.content.Intent;

import com.fyber.SdkCore;
import com.fyber.ads.Ad;
import com.fyber.ads.AdResponse;
import com.fyber.ads.AdUnavailableReason;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.internal.InterstitialOffer;
import com.fyber.ads.interstitials.internal.InterstitialRequests;
import com.fyber.ads.internal.AdRequest;
import com.fyber.ads.internal.TrackingData;
import com.fyber.listeners.AdListener;
import com.fyber.listeners.FyberInterstitialListener;
import com.fyber.operations.AdsOperation;
import com.fyber.operations.TrackingOperation;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Requests {@link InterstitialOffer}s, processes them and notifies the
 * listener once an {@link InterstitialAd} is available.
 */
public final class InterstitialAdsOperation extends AdsOperation {

	public InterstitialAdsOperation(final InterstitialRequestBuilder builder) {
		super(builder);
	}

	@Override
	protected final Future<AdResponse<InterstitialOffer>> requestOffers(final String advertisingId) {
		// Builds the requester through its builder and submits it as a raw Callable, so the
		// returned future is typed only by this method's signature.
		return SdkCore.getRunner().submit((Callable) new InterstitialRequesterBuilder(requestContext, advertisingId).build());
	}

	@Override
	protected final Future processOffers(final List responses) {
		return new InterstitialAdsProcessorBuilder(responses).build().execute(contextReference);
	}

	@Override
	protected final int getRequestTimeout() {
		// Request timeout value for interstitials; banners use 15.
		return 10;
	}

	@Override
	protected final TrackingOperation<InterstitialEventNetworkOperation, InterstitialTrackingOperation> buildTrackingOperation(final TrackingData request) {
		return new InterstitialTrackingOperation(request);
	}

	@Override
	protected final void registerRequest(final AdRequest request) {
		InterstitialRequests.register(request);
	}

	@Override
	protected final void deliverAd(final Ad ad) {
		final InterstitialAd interstitialAd = (InterstitialAd) ad;
		final Context context = contextReference.get();
		// Nothing is delivered when the context is gone or no listener is set.
		if (context != null && listener != null) {
			if (listener instanceof FyberInterstitialListener) {
				final Intent intent = new Intent(context, InterstitialActivity.class);
				// The Intent carries only the ad format, not the ad itself.
				intent.putExtra("EXTRA_AD_FORMAT", AdUnavailableReason.INTERSTITIAL);
				((FyberInterstitialListener) listener).onAdAvailable(intent);
			}
			else {
				((AdListener) listener).onAdReceived(interstitialAd);
			}
		}
	}

	@Override
	protected final void notifyAdNotAvailable() {
		// Both branches pass the same reason; they differ only in which listener interface is
		// called.
		if (listener instanceof FyberInterstitialListener) {
			((FyberInterstitialListener) listener).onAdNotAvailable(AdUnavailableReason.INTERSTITIAL);
		}
		else {
			((AdListener) listener).onAdNotAvailable(AdUnavailableReason.INTERSTITIAL);
		}
	}
}
