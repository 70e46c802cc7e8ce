// Stand-in for the Facebook Audience Network's InterstitialAdListener: an interstitial's load, click, display and
// dismissal.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
