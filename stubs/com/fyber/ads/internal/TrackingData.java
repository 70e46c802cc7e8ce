// Stand-in for the Fyber SDK's TrackingData (readable core): what a tracking event names, the request and an app id
// (the requesting app's for a request, the offer's own for an offer).
package com.fyber.ads.internal;

import com.fyber.utils.RequestContext;

public abstract class TrackingData {
	public final RequestContext requestContext;
	public final String appId;

	protected TrackingData(final RequestContext requestContext, final String appId) {
		this.requestContext = requestContext;
		this.appId = appId;
	}
}
