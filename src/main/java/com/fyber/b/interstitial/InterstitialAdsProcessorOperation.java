/*
 * Adapts the shared processor operation to interstitials. OfferProcessor processes each offer with
 * the current context, and the result is already the InterstitialAd, so building the ad only
 * registers the offer. A missing context skips the offer with a warning.
 */
package com.fyber.b.interstitial;

import android.content.Context;

import com.fyber.ads.Ad;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.internal.InterstitialOffer;
import com.fyber.ads.interstitials.internal.InterstitialRequests;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.internal.TrackingData;
import com.fyber.operations.AdsProcessorOperation;
import com.fyber.operations.TrackingOperation;
import com.fyber.processing.SourceTypes;
import com.fyber.processing.offers.OfferProcessor;
import com.fyber.utils.Logger;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Processes {@link InterstitialOffer}s, registering each processed offer
 * and returning the resulting {@link InterstitialAd}.
 */
public final class InterstitialAdsProcessorOperation extends AdsProcessorOperation {

	/**
	 * Takes a raw list; each element is later cast to InterstitialOffer.
	 */
	protected InterstitialAdsProcessorOperation(final List requests) {
		super(requests);
	}

	@Override
	protected final int getProcessingTimeout() {
		// Processing timeout value, half the banner value of 10.
		return 5;
	}

	@Override
	protected final String getName() {
		return "InterstitialAdsProcessorOperation";
	}

	@Override
	protected final TrackingOperation<InterstitialEventNetworkOperation, InterstitialTrackingOperation> createTrackingOperation(final TrackingData request) {
		return new InterstitialTrackingOperation(request);
	}

	@Override
	protected final int getSourceType() {
		return SourceTypes.INTERSTITIAL;
	}

	@Override
	protected final Ad createAd(final Object result, final Offer request) {
		final InterstitialAd ad = (InterstitialAd) result;
		// Registers the offer before the ad is returned; the ad object itself is passed through
		// unchanged.
		InterstitialRequests.registerOffer((InterstitialOffer) request);
		return ad;
	}

	@Override
	protected final Future processOffer(final Offer request) {
		final InterstitialOffer interstitialRequest = (InterstitialOffer) request;
		final Context context = contextReference.get();
		// If the context has been released, null stands in for the future and the offer is not
		// processed.
		if (context != null) {
			return OfferProcessor.processInterstitialOffer(context, interstitialRequest);
		}
		else {
			Logger.warn("InterstitialAdsProcessorOperation", "There was no context. Not proceeding with the request...");
			return null;
		}
	}
}
