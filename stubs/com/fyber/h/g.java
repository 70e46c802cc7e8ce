// Stand-in for the Fyber SDK's request callback under its obfuscated public name: the Intent that shows the ad, no
// ad available (the reason is an AdUnavailableReason), or a request error.
package com.fyber.h;

import android.content.Intent;

import com.fyber.ads.b_2;

public interface g {
	void onAdAvailable(Intent intent);

	void onAdNotAvailable(b_2 reason);

	void onRequestError(h error);
}
