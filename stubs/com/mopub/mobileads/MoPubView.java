// Stand-in for the MoPub SDK's banner view, MoPubView (as called by the app and the ad-mediation SDK): a plain banner
// that needs no network. loadAd() shows a bar saying "Ad" with the ad unit id for a non-empty ad unit id and reports
// loaded, and shows nothing and reports NETWORK_NO_FILL (no fill) for an empty one; a tap on the bar reports a click;
// destroy() takes the ad away. setTesting changes nothing.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout implements View.OnClickListener {
	String adUnitId;
	BannerAdListener listener;

	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);

		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

		void onBannerClicked(MoPubView banner);

		/**
		 * This and onBannerCollapsed are never called here, unlike the SDK, which reports expanded
		 * and collapsed rich-media ads.
		 */
		void onBannerExpanded(MoPubView banner);

		void onBannerCollapsed(MoPubView banner);
	}

	public MoPubView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setBannerAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void setTesting(boolean testing) {
	}

	public void loadAd() {
		removeAllViews();
		if (!TextUtils.isEmpty(adUnitId)) {
			TextView ad = new TextView(getContext());
			ad.setText("Ad " + adUnitId);
			ad.setGravity(Gravity.CENTER);
			ad.setTextColor(Color.BLACK);
			ad.setBackgroundColor(Color.LTGRAY);
			ad.setOnClickListener(this);
			addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			if (listener != null) listener.onBannerLoaded(this);
		} else if (listener != null) {
			listener.onBannerFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
		}
	}

	@Override
	public void onClick(View v) {
		if (listener != null) listener.onBannerClicked(this);
	}

	public void destroy() {
		removeAllViews();
	}
}
