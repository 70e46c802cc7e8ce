/*
 * Supplies the interstitial values the shared tracking operation needs: a non-rewarded flag, the
 * interstitial format and tracking name, itself as tracker, and an
 * InterstitialEventNetworkOperation bound to it.
 */
package com.fyber.b.interstitial;

import com.fyber.ads.internal.TrackingData;
import com.fyber.operations.AdRequestContext;
import com.fyber.operations.Tracker;
import com.fyber.operations.TrackingOperation;

/**
 * Tracking operation for interstitial ads.
 */
public final class InterstitialTrackingOperation extends TrackingOperation {

	public InterstitialTrackingOperation(final TrackingData request) {
		super(request);
	}

	@Override
	protected final String getRewardedFlag() {
		// "0" marks interstitials as not rewarded, as for banners; video uses "1".
		return "0";
	}

	@Override
	protected final Tracker getTracker() {
		return this;
	}

	@Override
	protected final String getAdFormat() {
		return "interstitial";
	}

	@Override
	protected final String getTrackingName() {
		return "interstitial_tracking";
	}

	@Override
	protected final AdRequestContext createEventNetworkOperation() {
		return new InterstitialEventNetworkOperation(this);
	}
}
