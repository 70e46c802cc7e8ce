/*
 * Supplies the banner values the shared tracking operation needs: a non-rewarded flag, the banner
 * format and tracking name, itself as tracker, and a BannerEventNetworkOperation bound to it.
 */
package com.fyber.b.banner;

import com.fyber.ads.internal.TrackingData;
import com.fyber.operations.AdRequestContext;
import com.fyber.operations.Tracker;
import com.fyber.operations.TrackingOperation;

/**
 * Tracking operation for banner ads.
 */
public final class BannerTrackingOperation extends TrackingOperation {

	public BannerTrackingOperation(final TrackingData request) {
		super(request);
	}

	@Override
	protected final String getRewardedFlag() {
		// "0" marks banners as not rewarded; the video tracker returns "1".
		return "0";
	}

	@Override
	protected final Tracker getTracker() {
		return this;
	}

	@Override
	protected final String getAdFormat() {
		return "banner";
	}

	@Override
	protected final String getTrackingName() {
		return "banner_tracking";
	}

	@Override
	protected final AdRequestContext createEventNetworkOperation() {
		return new BannerEventNetworkOperation(this);
	}
}
