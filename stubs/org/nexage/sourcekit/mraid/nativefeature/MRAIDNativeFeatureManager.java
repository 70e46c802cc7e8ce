// Stand-in for the MRAID SDK's native feature manager: the device features an ad may use.
package org.nexage.sourcekit.mraid.nativefeature;

import android.content.Context;

import java.util.ArrayList;

public class MRAIDNativeFeatureManager {
	final Context context;
	final ArrayList<String> features;

	public MRAIDNativeFeatureManager(Context context, ArrayList<String> features) {
		this.context = context;
		this.features = features;
	}

	public boolean has(String feature) {
		return features.contains(feature);
	}
}
