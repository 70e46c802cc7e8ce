// Stand-in for the AdColony SDK's interstitial: a plain video that needs no network. isReady() is the call that shows
// it: it shows a Dialog saying "Video ad" with a close button over the configured activity, reports opened and
// answers true, once. The video plays for PLAY_MILLIS: then the reward listener hears a successful reward and the ad
// closes; closed earlier, the reward listener hears an unsuccessful one. Either way the ad then reports closed.
package com.adcolony.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial implements DialogInterface.OnDismissListener, Runnable {
	static final long PLAY_MILLIS = 3000;
	final String zoneId;
	final AdColonyInterstitialListener listener;
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean shown, completed;
	AlertDialog dialog;

	AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
		this.zoneId = zoneId;
		this.listener = listener;
	}

	public String getZoneID() {
		return zoneId;
	}

	public boolean isReady() {
		if (shown) return false;
		shown = true;
		dialog = new AlertDialog.Builder(AdColony.context).setMessage("Video ad").setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(this);
		dialog.show();
		listener.onOpened(this);
		handler.postDelayed(this, PLAY_MILLIS);
		return true;
	}

	/** The end of the video. */
	@Override
	public void run() {
		completed = true;
		dialog.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface d) {
		handler.removeCallbacks(this);
		if (AdColony.rewardListener != null) AdColony.rewardListener.onReward(new AdColonyReward(completed));
		listener.onClosed(this);
	}
}
