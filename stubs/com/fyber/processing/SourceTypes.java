// Stand-in for the Fyber SDK's SourceTypes (readable core): the kinds of ad source an offer is processed for.
package com.fyber.processing;

public final class SourceTypes {
	public static final int INTERSTITIAL = 1;
	public static final int BANNER = 2;
}
