// Stand-in for the MRAID SDK's inline (banner) ad view; see MRAIDView.
package org.nexage.sourcekit.mraid;

import android.app.Activity;

public class MRAIDBanner extends MRAIDView {
	public MRAIDBanner(Activity activity, String baseUrl, String html, String[] features, MRAIDViewListener listener, MRAIDNativeFeatureListener featureListener) {
		super(activity, baseUrl, html, features, listener, featureListener);
	}
}
