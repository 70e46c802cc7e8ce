// Stand-in for Google Mobile Ads' InterstitialAd: a plain ad that needs no network. loadAd reports loaded (on the main
// looper) for a non-empty ad unit id and no fill (code 3) for an empty one; show, when loaded, shows a Dialog saying
// "Ad" over the activity it was made with and reports opened; its "Open" button reports a click (left application),
// and the dialog's dismissal reports closed.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
	final Context context;
	String adUnitId;
	AdListener listener;
	boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * An unset ad unit id gives no fill here, where the real InterstitialAd throws
	 * IllegalStateException; the request is never read.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = !TextUtils.isEmpty(adUnitId);
				if (loaded) listener.onAdLoaded();
				else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Ad")
				.setNeutralButton("Open", this).setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(this);
		dialog.show();
		listener.onAdOpened();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onAdLeftApplication();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		listener.onAdClosed();
	}
}
