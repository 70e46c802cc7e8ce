// Stand-in for the Fyber SDK's interstitial ad listener: a(ad, message) on an error, a(ad, reason) when closed, a(ad)
// when shown, b(ad) when clicked.
package com.fyber.ads.interstitials;

public interface InterstitialAdListener {
	void a(InterstitialAd ad, String error);

	void a(InterstitialAd ad, InterstitialAdCloseReason closeReason);

	void a(InterstitialAd ad);

	void b(InterstitialAd ad);
}
