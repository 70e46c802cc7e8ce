/*
 * Supplies the video values the shared tracking operation needs: a rewarded flag, the video format
 * and rewarded video tracking name, itself as tracker, and a VideoEventNetworkOperation bound to
 * it.
 */
package com.fyber.b.video;

import com.fyber.ads.internal.TrackingData;
import com.fyber.operations.AdRequestContext;
import com.fyber.operations.Tracker;
import com.fyber.operations.TrackingOperation;

/**
 * Tracking operation for rewarded video ads.
 */
public final class VideoTrackingOperation extends TrackingOperation {

	public VideoTrackingOperation(final TrackingData request) {
		super(request);
	}

	@Override
	protected final String getRewardedFlag() {
		// "1" is the only rewarded flag among the three trackers; banner and interstitial return
		// "0".
		return "1";
	}

	@Override
	protected final Tracker getTracker() {
		return this;
	}

	@Override
	protected final String getAdFormat() {
		return "video";
	}

	@Override
	protected final String getTrackingName() {
		return "rewarded_video_tracking";
	}

	@Override
	protected final AdRequestContext createEventNetworkOperation() {
		return new VideoEventNetworkOperation(this);
	}
}
