/*
 * Supplies only a log tag. All other behaviour, including use of the parent video tracking
 * operation, comes from the base event operation.
 */
package com.fyber.b.video;

import com.fyber.operations.EventNetworkOperation;

/**
 * Event network operation created by a {@link VideoTrackingOperation}.
 */
public final class VideoEventNetworkOperation extends EventNetworkOperation {

	protected VideoEventNetworkOperation(final VideoTrackingOperation parentOperation) {
		super(parentOperation);
	}

	@Override
	protected final String getTag() {
		return "VideoEventNetworkOperation";
	}
}
