/*
 * Supplies only a log tag. All other behaviour, including use of the parent interstitial tracking
 * operation, comes from the base event operation.
 */
package com.fyber.b.interstitial;

import com.fyber.operations.EventNetworkOperation;

/**
 * Event network operation created by an {@link InterstitialTrackingOperation}.
 */
public final class InterstitialEventNetworkOperation extends EventNetworkOperation {

	protected InterstitialEventNetworkOperation(final InterstitialTrackingOperation parentOperation) {
		super(parentOperation);
	}

	@Override
	protected final String getTag() {
		return "InterstitialEventNetworkOperation";
	}
}
