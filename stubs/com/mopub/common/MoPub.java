// Stand-in for the MoPub SDK's MoPub class: the SDK's version, "stand-in".
package com.mopub.common;

public class MoPub {
	public static final String SDK_VERSION = "stand-in";
}
