// Stand-in for the Fyber SDK's InterstitialActivity (readable core): a plain screen with the creative of the
// registered offer (a click on it is the ad's click) and a Close button, which finishes with RESULT_OK. The ad's
// listener, if it has one, hears shown, clicked and closed.
package com.fyber.ads.interstitials;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fyber.ads.interstitials.internal.InterstitialOffer;
import com.fyber.ads.interstitials.internal.InterstitialRequests;

public class InterstitialActivity extends Activity implements View.OnClickListener {
	InterstitialAd ad;
	Button close;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final InterstitialOffer offer = InterstitialRequests.getOffer();
		if (offer == null) {
			finish();
			return;
		}
		ad = offer.ad;
		final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final TextView creative = new TextView(this);
		creative.setText(offer.creative);
		creative.setOnClickListener(this);
		close = new Button(this);
		close.setText("Close");
		close.setOnClickListener(this);
		layout.addView(creative);
		layout.addView(close);
		setContentView(layout);
		if (ad.listener != null) ad.listener.a(ad);
	}

	@Override
	public void onClick(final View view) {
		if (view == close) {
			setResult(RESULT_OK);
			finish();
			if (ad.listener != null) ad.listener.a(ad, b_2.USER_CLOSED);
		} else if (ad.listener != null) {
			ad.listener.b(ad);
		}
	}
}
