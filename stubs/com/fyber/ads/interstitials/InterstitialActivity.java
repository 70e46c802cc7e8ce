// Stand-in for the Fyber SDK's InterstitialActivity (readable core): a plain screen with the creative of the
// registered offer (a click on it is the ad's click) and a Close button, which finishes with RESULT_OK. The ad's
// listener, if it has one, hears shown, clicked and closed. A rewarded video (EXTRA_AD_FORMAT REWARDED_VIDEO) plays
// for PLAY_MILLIS and then closes with RESULT_OK; closed earlier, it finishes with RESULT_CANCELED.
package com.fyber.ads.interstitials;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fyber.ads.AdUnavailableReason;
import com.fyber.ads.interstitials.internal.InterstitialOffer;
import com.fyber.ads.interstitials.internal.InterstitialRequests;

public class InterstitialActivity extends Activity implements View.OnClickListener, Runnable {
	static final long PLAY_MILLIS = 3000;
	final Handler handler = new Handler(Looper.getMainLooper());
	InterstitialAd ad;
	Button close;
	boolean playing;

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
		playing = getIntent().getSerializableExtra("EXTRA_AD_FORMAT") == AdUnavailableReason.REWARDED_VIDEO;
		if (playing) handler.postDelayed(this, PLAY_MILLIS);
	}

	/** The end of the video. */
	@Override
	public void run() {
		playing = false;
		close.performClick();
	}

	@Override
	public void onClick(final View view) {
		if (view == close) {
			handler.removeCallbacks(this);
			setResult(playing ? RESULT_CANCELED : RESULT_OK);
			finish();
			if (ad.listener != null) ad.listener.a(ad, InterstitialAdCloseReason.USER_CLOSED);
		} else if (ad.listener != null) {
			ad.listener.b(ad);
		}
	}
}
