// Stand-in for the Fyber SDK's interstitial close reason under its obfuscated public name.
package com.fyber.ads.interstitials;

public enum b_2 {
	USER_CLOSED
}
