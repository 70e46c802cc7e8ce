// Stand-in for the MoPub SDK's MoPubErrorCode: the code the stand-in interstitial reports, and the one for a custom
// event whose network failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	/**
	 * Only two of the SDK's error codes are declared here.
	 */
	NETWORK_NO_FILL, NETWORK_INVALID_STATE
}
