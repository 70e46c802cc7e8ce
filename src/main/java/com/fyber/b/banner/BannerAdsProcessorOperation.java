/*
 * Adapts the shared processor operation to banners. OfferProcessor processes each offer together
 * with the banner configs. Each result is a BannerWrapper, which is tied back to its offer before
 * the offer's ad is returned. Processing needs a live context; without one, the offer is skipped
 * with a warning.
 */
package com.fyber.b.banner;

import android.content.Context;

import com.fyber.ads.Ad;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerConfig;
import com.fyber.ads.banners.internal.BannerOffer;
import com.fyber.ads.banners.mediation.BannerWrapper;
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
 * Processes {@link BannerOffer}s, linking each offer to the
 * {@link BannerWrapper} created for it and returning the offer's {@link BannerAd}.
 */
public final class BannerAdsProcessorOperation extends AdsProcessorOperation {

	/**
	 * The same list the builder received, given to OfferProcessor for every offer.
	 */
	private final List<BannerConfig> mBanners;

	protected BannerAdsProcessorOperation(final List<BannerOffer> requests, final List<BannerConfig> banners) {
		super(requests);
		mBanners = banners;
	}

	@Override
	protected final int getProcessingTimeout() {
		// Processing timeout value for banners, twice the interstitial value of 5.
		return 10;
	}

	@Override
	protected final String getName() {
		return "BannerAdsProcessorOperation";
	}

	@Override
	protected final TrackingOperation<BannerEventNetworkOperation, BannerTrackingOperation> createTrackingOperation(final TrackingData request) {
		return new BannerTrackingOperation(request);
	}

	@Override
	protected final int getSourceType() {
		return SourceTypes.BANNER;
	}

	@Override
	protected final Ad createAd(final Object result, final Offer request) {
		final BannerWrapper banner = (BannerWrapper) result;
		final BannerOffer bannerRequest = (BannerOffer) request;
		// Links wrapper and offer in both directions before reading the ad, so getAd runs only
		// once the offer holds its banner.
		banner.setOffer(bannerRequest);
		bannerRequest.setBanner(banner);
		return bannerRequest.getAd();
	}

	@Override
	protected final Future processOffer(final Offer request) {
		final BannerOffer bannerAdRequest = (BannerOffer) request;
		// The context may have been released. In that case null is returned in place of a future
		// and the offer is not processed.
		final Context context = contextReference.get();
		if (context != null) {
			return OfferProcessor.processBannerOffer(context, bannerAdRequest, mBanners);
		}
		else {
			Logger.warn("BannerAdsProcessorOperation", "There was no context. Not proceeding with the request...");
			return null;
		}
	}
}
