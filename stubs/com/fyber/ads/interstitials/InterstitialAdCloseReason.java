// Stand-in for the Fyber SDK's interstitial close reason.
package com.fyber.ads.interstitials;

public enum InterstitialAdCloseReason {
	USER_CLOSED
}
