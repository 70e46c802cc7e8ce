package com.heyzap.common.network;

import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.impl.cookie.BrowserCompatSpec;

// Cookie spec that matches cookies against their origin using browser-compatible rules
class AcceptAllCookieSpec extends BrowserCompatSpec
{
	/**
	 * Only defers to the browser-compatible rules; no extra matching is added.
	 */
	public boolean match(Cookie cookie, CookieOrigin origin)
	{
		return super.match(cookie, origin);
	}
}
