// Stand-in for the Fyber SDK's RequesterBuilder (readable core): what a RequesterOperation is built from.
package com.fyber.operations;

import com.fyber.utils.RequestContext;

public abstract class RequesterBuilder<O extends RequesterOperation, B extends RequesterBuilder<O, B>> {
	protected final RequestContext requestContext;
	protected final String advertisingId;

	protected RequesterBuilder(final RequestContext requestContext, final String advertisingId) {
		this.requestContext = requestContext;
		this.advertisingId = advertisingId;
	}
}
