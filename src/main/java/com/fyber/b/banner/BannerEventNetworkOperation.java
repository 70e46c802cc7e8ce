/*
 * Supplies only a log tag. All other behaviour, including use of the parent banner tracking
 * operation, comes from the base event operation.
 */
package com.fyber.b.banner;

import com.fyber.operations.EventNetworkOperation;

/**
 * Event network operation created by a {@link BannerTrackingOperation}.
 */
public final class BannerEventNetworkOperation extends EventNetworkOperation {

	protected BannerEventNetworkOperation(final BannerTrackingOperation parentOperation) {
		super(parentOperation);
	}

	@Override
	protected final String getTag() {
		return "BannerEventNetworkOperation";
	}
}
