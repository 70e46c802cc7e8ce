// Stand-in for the Fyber SDK's AdRequest (readable core): one request, registered while it runs and tracked.
package com.fyber.ads.internal;

import com.fyber.utils.RequestContext;

public final class AdRequest extends TrackingData {
	public AdRequest(final RequestContext requestContext) {
		super(requestContext, requestContext.appId);
	}
}
