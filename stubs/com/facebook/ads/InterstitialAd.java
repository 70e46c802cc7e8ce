// Stand-in for the Facebook Audience Network's InterstitialAd: a plain ad that needs no network. loadAd reports loaded
// (on the main looper) for a non-empty placement id and NO_FILL for an empty one. show, once loaded, shows (on the
// main looper) a Dialog saying "Ad" over the context it was made with and reports the display; its "Open" button
// reports a click, and the dialog's dismissal reports the interstitial dismissed.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad, DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
	final Context context;
	final String placementId;
	final Handler handler = new Handler(Looper.getMainLooper());
	InterstitialAdListener listener;
	boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		handler.post(new Runnable() {
			public void run() {
				loaded = !TextUtils.isEmpty(placementId);
				if (loaded) listener.onAdLoaded(InterstitialAd.this);
				else listener.onError(InterstitialAd.this, AdError.NO_FILL);
			}
		});
	}

	public void show() {
		handler.post(new Runnable() {
			public void run() {
				// Not loaded, this stub shows nothing silently; the real show returns false then.
				if (!loaded) return;
				loaded = false;
				AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Ad")
						.setNeutralButton("Open", InterstitialAd.this).setPositiveButton("Close", null).create();
				dialog.setOnDismissListener(InterstitialAd.this);
				dialog.show();
				listener.onInterstitialDisplayed(InterstitialAd.this);
			}
		});
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onAdClicked(this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		listener.onInterstitialDismissed(this);
	}
}
