// Stand-in for the Fyber SDK's AdUnavailableReason (readable core): the ad format that is not available, also put in
// the Intent of the ad screen as EXTRA_AD_FORMAT. The public API calls it b_2.
package com.fyber.ads;

public enum AdUnavailableReason implements b_2 {
	INTERSTITIAL, BANNER, OFFER_WALL, REWARDED_VIDEO
}
