// Stand-in for the MoPub SDK's MoPubInterstitial: a plain ad that needs no network. load() reports loaded (on the
// main looper) for a non-empty ad unit id and NETWORK_NO_FILL for an empty one; show(), when ready, shows a Dialog
// titled "Ad" that shows the ad unit id, with a close button, reports shown, and reports dismissed when it is closed.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPubInterstitial implements DialogInterface.OnDismissListener {
	final Activity activity;
	final String adUnitId;
	InterstitialAdListener listener;
	boolean ready, destroyed;

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (destroyed) return;
				ready = !TextUtils.isEmpty(adUnitId);
				if (listener == null) return;
				if (ready) listener.onInterstitialLoaded(MoPubInterstitial.this);
				else listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NETWORK_NO_FILL);
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public boolean show() {
		if (!ready) return false;
		ready = false;
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Ad").setMessage(adUnitId).setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(this);
		dialog.show();
		if (listener != null) listener.onInterstitialShown(this);
		return true;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (listener != null && !destroyed) listener.onInterstitialDismissed(this);
	}

	public void destroy() {
		destroyed = true;
		ready = false;
	}
}
