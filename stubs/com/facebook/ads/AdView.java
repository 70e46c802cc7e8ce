// Stand-in for the Facebook Audience Network's banner, AdView: a plain banner that needs no network. loadAd shows (on
// the main looper) a blue bar of the size's height saying "Ad" with the placement id and reports loaded, or shows
// nothing and reports NO_FILL for an empty placement id; a tap on the bar reports a click; destroy takes the ad away.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad, View.OnClickListener {
	final String placementId;
	final AdSize size;
	AdListener listener;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.placementId = placementId;
		this.size = size;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				removeAllViews();
				// With no listener this stub shows no ad; the real AdView loads regardless.
				if (listener == null) return;
				if (TextUtils.isEmpty(placementId)) {
					listener.onError(AdView.this, AdError.NO_FILL);
					return;
				}
				TextView ad = new TextView(getContext());
				ad.setText("Ad " + placementId);
				ad.setGravity(Gravity.CENTER);
				ad.setTextColor(Color.WHITE);
				ad.setBackgroundColor(Color.rgb(0x3b, 0x59, 0x98));
				ad.setOnClickListener(AdView.this);
				int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.height, getResources().getDisplayMetrics());
				addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
				listener.onAdLoaded(AdView.this);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (listener != null) listener.onAdClicked(this);
	}

	public void destroy() {
		removeAllViews();
	}
}
