// Stand-in for the Fyber SDK's Offer (readable core): one offer of the ad source, with the endpoint of its creative
// and, once processed, the creative itself (text).
package com.fyber.ads.internal;

import com.fyber.utils.RequestContext;

public abstract class Offer extends TrackingData {
	public final String endpoint;
	public String creative;

	protected Offer(final String endpoint, final String appId, final RequestContext requestContext) {
		super(requestContext, appId);
		this.endpoint = endpoint;
	}
}
