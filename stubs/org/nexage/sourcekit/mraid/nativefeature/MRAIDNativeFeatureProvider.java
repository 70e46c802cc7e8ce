// Stand-in for the MRAID SDK's native feature provider: openBrowser opens a URL in the app that views it, playVideo
// plays a video URL (inlineVideo), and a (obfuscated name) hands a device feature's URL (tel:, sms:, ...) to the app
// that handles it.
package org.nexage.sourcekit.mraid.nativefeature;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class MRAIDNativeFeatureProvider {
	final Activity activity;
	final MRAIDNativeFeatureManager features;

	public MRAIDNativeFeatureProvider(Activity activity, MRAIDNativeFeatureManager features) {
		this.activity = activity;
		this.features = features;
	}

	public void a(String url) {
		view(url, null);
	}

	public void openBrowser(String url) {
		view(url, null);
	}

	public void playVideo(String url) {
		if (features.has("inlineVideo")) view(url, "video/*");
	}

	void view(String url, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), type);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// nothing handles it on this device
		}
	}
}
