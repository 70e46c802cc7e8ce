// Stand-in for the Unity Ads SDK: a plain video that needs no network. initialize keeps the listener; from then on a
// placement is ready unless its id is empty (not filled). show, for a ready placement, shows (on the main looper) a
// Dialog saying "Video ad" with a close button over the activity and reports the start; the video plays for
// PLAY_MILLIS, then finishes COMPLETED and closes; closed earlier, it finishes SKIPPED. A placement that is not ready
// reports SHOW_ERROR. Its version is "stand-in".
package com.unity3d.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnityAds {
	static final long PLAY_MILLIS = 3000;
	static IUnityAdsListener listener;

	public enum FinishState {
		ERROR, SKIPPED, COMPLETED
	}

	public enum UnityAdsError {
		NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, AD_BLOCKER_DETECTED, FILE_IO_ERROR, DEVICE_ID_ERROR,
		INIT_SANITY_CHECK_FAIL, INTERNAL_ERROR, SHOW_ERROR, VIDEO_PLAYER_ERROR
	}

	public static String getVersion() {
		return "stand-in";
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
		// The game id is ignored and onUnityAdsReady is never called. Unity Ads reports each
		// placement through it once its ad has loaded.
		UnityAds.listener = listener;
	}

	public static boolean isReady(String placementId) {
		return listener != null && !TextUtils.isEmpty(placementId);
	}

	public static void show(final Activity activity, final String placementId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (isReady(placementId)) new Video(activity, placementId).play();
				else listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId);
			}
		});
	}

	static class Video implements DialogInterface.OnDismissListener, Runnable {
		final String placementId;
		final Handler handler = new Handler(Looper.getMainLooper());
		final AlertDialog dialog;
		boolean completed;

		Video(Activity activity, String placementId) {
			this.placementId = placementId;
			dialog = new AlertDialog.Builder(activity).setMessage("Video ad").setPositiveButton("Close", null).create();
			dialog.setOnDismissListener(this);
		}

		void play() {
			dialog.show();
			listener.onUnityAdsStart(placementId);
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
			listener.onUnityAdsFinish(placementId, completed ? FinishState.COMPLETED : FinishState.SKIPPED);
		}
	}
}
