// Stand-in for the Fyber SDK's ad listener under its obfuscated public name: a(ad) hears the ad itself (a request
// callback that is also one gets the ad instead of the Intent, see com.fyber.requesters.InterstitialRequester).
package com.fyber.h;

import com.fyber.ads.Ad;

public interface a_2 {
	void a(Ad ad);
}
