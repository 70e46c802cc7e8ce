// Stand-in for the MoPub SDK's banner view, MoPubView (as called by the app): a plain banner that needs no network.
// loadAd() shows a bar saying "Ad" with the ad unit id for a non-empty ad unit id, and nothing (no fill) for an empty
// one; destroy() takes the ad away.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout {
	String adUnitId;

	public MoPubView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd() {
		removeAllViews();
		if (!TextUtils.isEmpty(adUnitId)) {
			TextView ad = new TextView(getContext());
			ad.setText("Ad " + adUnitId);
			ad.setGravity(Gravity.CENTER);
			ad.setTextColor(Color.BLACK);
			ad.setBackgroundColor(Color.LTGRAY);
			addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void destroy() {
		removeAllViews();
	}
}
