// Stand-in for the MRAID SDK's native feature listener: open a URL, play a video, and c (obfuscated name) = another
// device feature (call, SMS, calendar, store a picture) with its URL.
package org.nexage.sourcekit.mraid;

public interface MRAIDNativeFeatureListener {
	void mraidNativeFeatureOpenBrowser(String url);

	void mraidNativeFeaturePlayVideo(String url);

	void c(String url);
}
