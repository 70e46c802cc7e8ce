// Stand-in for the Fyber SDK's FyberInterstitialListener (readable core): hears the Intent that shows the interstitial,
// or that none is available.
package com.fyber.listeners;

import android.content.Intent;

import com.fyber.ads.AdUnavailableReason;

public interface FyberInterstitialListener {
	void onAdAvailable(Intent intent);

	void onAdNotAvailable(AdUnavailableReason reason);
}
