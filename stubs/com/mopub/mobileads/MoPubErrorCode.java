// Stand-in for the MoPub SDK's MoPubErrorCode: the code the stand-in interstitial reports.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NETWORK_NO_FILL
}
