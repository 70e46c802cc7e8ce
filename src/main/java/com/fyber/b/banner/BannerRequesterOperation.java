package com.fyber.b.banner;

import com.fyber.SdkCore;
import com.fyber.ads.AdResponse;
import com.fyber.ads.banners.internal.BannerOffer;
import com.fyber.ads.internal.Offer;
import com.fyber.operations.RequesterOperation;
import com.fyber.utils.RequestContext;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * This {@link RequesterOperation} does the underlying work of
 * getting a collection of {@link BannerOffer} objects.
 */
public final class BannerRequesterOperation extends RequesterOperation {

	/**
	 * Every offer created by this requester is a BannerOffer that shares this request context.
	 */
	@Override
	protected final Offer createOffer(final String endpoint, final String appId) {
		return new BannerOffer(endpoint, appId, requestContext);
	}

	/**
	 * An IOException gives a null result instead of being rethrown.
	 */
	@Override
	protected final Object handleIOException(final IOException e) {
		return null;
	}

	/**
	 * Submits a new banner requester operation.
	 * @param context The request context to use
	 * @param advertisingId The id passed on to the operation
	 * @return The future of the submitted operation
	 */
	@SuppressWarnings("rawtypes")
	public static Future<AdResponse<BannerOffer>> requestBanners(final RequestContext context, final String advertisingId) {
		// The operation runs on the SDK runner. The raw Callable cast lets the unchecked Future be
		// returned as a typed one.
		return SdkCore.getRunner().submit((Callable) new BannerRequesterOperation(context, advertisingId));
	}

	/**
	 * Private: instances are made only through requestBanners.
	 */
	private BannerRequesterOperation(final RequestContext context, final String advertisingId) {
		super(context, advertisingId);
	}

	/**
	 * Network timeout of 20, against 10 for interstitial requests.
	 */
	@Override
	protected final int getNetworkTimeout() {
		return 20;
	}

	@Override
	protected final String getOperationTag() {
		return "BannerRequesterNetworkOperation";
	}
}
