// Stand-in for the Fyber SDK's TrackingOperation (readable core): tracks the events of one request or offer; each
// event is sent by the event network operation that the subclass creates.
package com.fyber.operations;

import com.fyber.SdkCore;
import com.fyber.ads.internal.TrackingData;

public abstract class TrackingOperation<E extends EventNetworkOperation, T extends TrackingOperation> implements Tracker {
	final TrackingData trackingData;
	String event;

	protected TrackingOperation(final TrackingData trackingData) {
		this.trackingData = trackingData;
	}

	protected abstract String getRewardedFlag();

	protected abstract Tracker getTracker();

	protected abstract String getAdFormat();

	protected abstract String getTrackingName();

	protected abstract AdRequestContext createEventNetworkOperation();

	@Override
	public final synchronized void track(final String event) {
		this.event = event;
		SdkCore.getRunner().execute(createEventNetworkOperation());
	}
}
