// Stand-in for the MRAID SDK's feature list (obfuscated names): the device features an ad may use.
package org.nexage.sourcekit.mraid.a;

import android.content.Context;

import java.util.ArrayList;

public class d {
	final Context context;
	final ArrayList<String> features;

	public d(Context context, ArrayList<String> features) {
		this.context = context;
		this.features = features;
	}

	public boolean has(String feature) {
		return features.contains(feature);
	}
}
