// Stand-in for the Fyber SDK's RequestContext (readable core): one ad request's app id (the one the SDK was started
// with), ad type and request id.
package com.fyber.utils;

import com.fyber.SdkCore;

import java.util.UUID;

public final class RequestContext {
	public final String appId;
	public final String adType;
	public final String requestId = UUID.randomUUID().toString();

	public RequestContext(final String adType) {
		this.appId = SdkCore.appId;
		this.adType = adType;
	}
}
