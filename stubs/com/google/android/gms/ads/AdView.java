// Stand-in for Google Mobile Ads' banner AdView: a plain banner that needs no network. loadAd reports loaded (on the
// main looper) and shows a bar saying "Ad" for a non-empty ad unit id, and reports no fill (code 3) for an empty one;
// a tap on the bar reports opened (a click) and left application; destroy takes the ad away.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements View.OnClickListener {
	AdSize adSize;
	String adUnitId;
	AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The ad size goes unchecked and an unset ad unit id gives no fill; the real AdView throws
	 * IllegalStateException for either.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				removeAllViews();
				if (TextUtils.isEmpty(adUnitId)) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
					return;
				}
				TextView ad = new TextView(getContext());
				ad.setText("Ad");
				ad.setGravity(Gravity.CENTER);
				ad.setTextColor(Color.WHITE);
				ad.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
				ad.setOnClickListener(AdView.this);
				addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				listener.onAdLoaded();
			}
		});
	}

	@Override
	public void onClick(View v) {
		listener.onAdOpened();
		listener.onAdLeftApplication();
	}

	public void destroy() {
		removeAllViews();
	}
}
