// Stand-in for the Fyber SDK's rewarded-video requester under its obfuscated public name: answers as d does.
package com.fyber.h;

import com.fyber.ads.AdUnavailableReason;

public class k extends d {
	k(final g callback) {
		super(callback, AdUnavailableReason.REWARDED_VIDEO);
	}

	public static k a(final g callback) {
		return new k(callback);
	}
}
