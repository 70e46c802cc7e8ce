/*
 * Specializes the shared ad operation for banners. It fetches banner offers through the banner
 * requester and hands the responses, with the caller's banner configs, to a banner processor. It
 * then reports the outcome to the listener as a BannerAd or a BANNER unavailability reason. The
 * base class decides when each hook runs, and the banner configs are the only state added here.
 */
package com.fyber.b.banner;

import com.fyber.ads.Ad;
import com.fyber.ads.AdResponse;
import com.fyber.ads.AdUnavailableReason;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerConfig;
import com.fyber.ads.banners.internal.BannerOffer;
import com.fyber.ads.banners.internal.BannerRequests;
import com.fyber.ads.internal.AdRequest;
import com.fyber.ads.internal.TrackingData;
import com.fyber.listeners.AdListener;
import com.fyber.operations.AdsOperation;
import com.fyber.operations.TrackingOperation;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Requests {@link BannerOffer}s, processes them and delivers the
 * resulting {@link BannerAd} to the {@link AdListener}.
 */
public final class BannerAdsOperation extends AdsOperation {

	/**
	 * Taken by reference from the builder. Null if setBanners was never called, and passed on
	 * unchanged to each processor.
	 */
	private List<BannerConfig> mBanners;

	public BannerAdsOperation(final BannerRequestBuilder builder) {
		super(builder);
		mBanners = builder.mBanners;
		// Runs after super, so it overrides any value the base constructor gave this inherited
		// flag.
		isBannerRequest = true;
	}

	@Override
	protected final Future<AdResponse<BannerOffer>> requestOffers(final String advertisingId) {
		return BannerRequesterOperation.requestBanners(requestContext, advertisingId);
	}

	@Override
	protected final Future processOffers(final List responses) {
		return new BannerAdsProcessorBuilder(responses, mBanners).build().execute(contextReference);
	}

	@Override
	protected final int getRequestTimeout() {
		return 15;
	}

	@Override
	protected final TrackingOperation<BannerEventNetworkOperation, BannerTrackingOperation> buildTrackingOperation(final TrackingData request) {
		return new BannerTrackingOperation(request);
	}

	@Override
	protected final void registerRequest(final AdRequest request) {
		BannerRequests.register(request);
	}

	/**
	 * The listener must be an AdListener and the ad a BannerAd, or the casts fail.
	 */
	@Override
	protected final void deliverAd(final Ad ad) {
		((AdListener) listener).onAdReceived((BannerAd) ad);
	}

	@Override
	protected final void notifyAdNotAvailable() {
		((AdListener) listener).onAdNotAvailable(AdUnavailableReason.BANNER);
	}
}
