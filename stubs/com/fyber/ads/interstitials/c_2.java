// Stand-in for the Fyber SDK's interstitial ad listener under its obfuscated public name: a(ad, message) on an error,
// a(ad, reason) when closed, a(ad) when shown, b(ad) when clicked.
package com.fyber.ads.interstitials;

public interface c_2 {
	void a(a_2 ad, String error);

	void a(a_2 ad, b_2 closeReason);

	void a(a_2 ad);

	void b(a_2 ad);
}
