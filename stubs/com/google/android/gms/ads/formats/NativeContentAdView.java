// Stand-in for Google Mobile Ads' NativeContentAdView: a NativeAdView that also keeps the view of the logo.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
	View logoView;

	public NativeContentAdView(Context context) {
		super(context);
	}

	public void setLogoView(View view) {
		logoView = view;
	}
}
