// Stand-in for Google Mobile Ads' NativeAppInstallAdView: a NativeAdView that also keeps the view of the app icon.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {
	View iconView;

	public NativeAppInstallAdView(Context context) {
		super(context);
	}

	public void setIconView(View view) {
		iconView = view;
	}
}
