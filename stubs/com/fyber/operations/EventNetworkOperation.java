// Stand-in for the Fyber SDK's EventNetworkOperation (readable core): sends the event of its tracking operation,
// GET <ADS_URL>track?event=...&tracking=...&ad_format=...&rewarded=...&request_id=...&app_id=...
package com.fyber.operations;

import com.fyber.SdkCore;
import com.fyber.utils.Logger;

import java.io.IOException;

public abstract class EventNetworkOperation implements AdRequestContext {
	private final String url;

	protected EventNetworkOperation(final TrackingOperation parentOperation) {
		url = SdkCore.ADS_URL + "track?event=" + parentOperation.event + "&tracking=" + parentOperation.getTrackingName()
				+ "&ad_format=" + parentOperation.getAdFormat() + "&rewarded=" + parentOperation.getRewardedFlag()
				+ "&request_id=" + parentOperation.trackingData.requestContext.requestId + "&app_id=" + parentOperation.trackingData.appId;
	}

	protected abstract String getTag();

	@Override
	public final void run() {
		try {
			SdkCore.get(url, 10);
		} catch (final IOException e) {
			Logger.warn(getTag(), "The event was not sent: " + e);
		}
	}
}
