// Stand-in for the Fyber SDK's BannerRequests (readable core): the banner request in flight.
package com.fyber.ads.banners.internal;

import com.fyber.ads.internal.AdRequest;

public final class BannerRequests {
	static AdRequest request;

	public static synchronized void register(final AdRequest adRequest) {
		request = adRequest;
	}
}
