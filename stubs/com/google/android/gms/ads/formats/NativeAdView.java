// Stand-in for Google Mobile Ads' NativeAdView: the frame an app lays a native ad out in; it keeps the views that show
// the ad's assets and the ad they show.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
	View headlineView;
	View bodyView;
	View imageView;
	NativeAd nativeAd;

	NativeAdView(Context context) {
		super(context);
	}

	public void setHeadlineView(View view) {
		headlineView = view;
	}

	public void setBodyView(View view) {
		bodyView = view;
	}

	public void setImageView(View view) {
		imageView = view;
	}

	/**
	 * Only stored; the real view also tracks clicks and impressions with it.
	 */
	public void setNativeAd(NativeAd ad) {
		nativeAd = ad;
	}
}
