// Stand-in for the MRAID SDK's native feature listener (obfuscated member names): a = open a URL, b = play a video,
// c = another device feature (call, SMS, calendar, store a picture) with its URL.
package org.nexage.sourcekit.mraid;

public interface MRAIDNativeFeatureListener {
	void a(String url);

	void b(String url);

	void c(String url);
}
