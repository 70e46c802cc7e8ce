// Stand-in for the Vungle SDK's entry point: a plain video that needs no network. init keeps the app's context (the
// activity that ads show over); from then on a placement is playable unless its id is empty (not filled). playAd,
// for a playable placement, shows (on the main looper) a Dialog saying "Video ad" with a close button and reports the
// start; the video plays for PLAY_MILLIS, then ends as a successful view and closes; closed earlier, it ends as an
// unsuccessful one. A placement that is not playable is reported unavailable. Its version is "stand-in".
package com.vungle.publisher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class VunglePub {
	public static final String VERSION = "stand-in";
	static final long PLAY_MILLIS = 3000;
	static final VunglePub instance = new VunglePub();
	Context context;
	EventListener listener;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		// The app id is ignored and onAdPlayableChanged is never called. Vungle reports through it
		// when a placement's ad becomes playable.
		this.context = context;
	}

	public void setEventListeners(EventListener listener) {
		this.listener = listener;
	}

	public boolean isAdPlayable(String placementId) {
		return context != null && !TextUtils.isEmpty(placementId);
	}

	public void playAd(final String placementId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (isAdPlayable(placementId)) new Video(placementId).play();
				else listener.onAdUnavailable("placement not playable: " + placementId);
			}
		});
	}

	class Video implements DialogInterface.OnDismissListener, Runnable {
		final String placementId;
		final Handler handler = new Handler(Looper.getMainLooper());
		final AlertDialog dialog;
		boolean completed;

		Video(String placementId) {
			this.placementId = placementId;
			dialog = new AlertDialog.Builder(context).setMessage("Video ad").setPositiveButton("Close", null).create();
			dialog.setOnDismissListener(this);
		}

		void play() {
			dialog.show();
			listener.onAdStart(placementId);
			handler.postDelayed(this, PLAY_MILLIS);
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
			listener.onAdEnd(placementId, completed, false);
		}
	}
}
