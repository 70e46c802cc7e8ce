// Stand-in for the Fyber SDK's AdUnavailableReason: the ad format that is not available, also put in the Intent of
// the ad screen as EXTRA_AD_FORMAT.
package com.fyber.ads;

public enum AdUnavailableReason {
	INTERSTITIAL, BANNER, OFFER_WALL, REWARDED_VIDEO
}
