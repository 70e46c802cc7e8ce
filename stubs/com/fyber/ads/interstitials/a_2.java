// Stand-in for the Fyber SDK's interstitial ad under its obfuscated public name (readable: InterstitialAd):
// a(listener) sets the listener of its show, a(activity) shows it.
package com.fyber.ads.interstitials;

import android.app.Activity;

public interface a_2 extends com.fyber.ads.a_2 {
	a_2 a(c_2 listener);

	void a(Activity activity);
}
