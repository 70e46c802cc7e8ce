// Stand-in for the Fyber SDK's offer-wall requester under its obfuscated public name: answers as d does.
package com.fyber.h;

import com.fyber.ads.AdUnavailableReason;

public class e extends d {
	e(final g callback) {
		super(callback, AdUnavailableReason.OFFER_WALL);
	}

	public static e a(final g callback) {
		return new e(callback);
	}
}
