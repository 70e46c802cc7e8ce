// Stand-in for the Facebook Audience Network's RewardedVideoAd: a plain video that needs no network. loadAd reports
// loaded (on the main looper) for a non-empty placement id and NO_FILL for an empty one. show, once loaded, shows (on
// the main looper) a Dialog saying "Video ad" with an "Open" button, which reports a click, and a close button over
// the context it was made with, and logs the impression. The video plays for PLAY_MILLIS: then it reports the video
// completed and closes; closed earlier, it reports closed only.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardedVideoAd implements Ad, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, Runnable {
	static final long PLAY_MILLIS = 3000;
	final Context context;
	final String placementId;
	final Handler handler = new Handler(Looper.getMainLooper());
	RewardedVideoAdListener listener;
	boolean loaded;
	AlertDialog dialog;

	public RewardedVideoAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		handler.post(new Runnable() {
			public void run() {
				loaded = !TextUtils.isEmpty(placementId);
				if (loaded) listener.onAdLoaded(RewardedVideoAd.this);
				else listener.onError(RewardedVideoAd.this, AdError.NO_FILL);
			}
		});
	}

	public void show() {
		handler.post(new Runnable() {
			public void run() {
				// Not loaded, this stub shows nothing silently; the real show returns false then.
				if (!loaded) return;
				loaded = false;
				dialog = new AlertDialog.Builder(context).setMessage("Video ad")
						.setNeutralButton("Open", RewardedVideoAd.this).setPositiveButton("Close", null).create();
				dialog.setOnDismissListener(RewardedVideoAd.this);
				dialog.show();
				listener.onLoggingImpression(RewardedVideoAd.this);
				handler.postDelayed(RewardedVideoAd.this, PLAY_MILLIS);
			}
		});
	}

	/** The end of the video. */
	@Override
	public void run() {
		listener.onRewardedVideoCompleted();
		dialog.dismiss();
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		listener.onAdClicked(this);
	}

	@Override
	public void onDismiss(DialogInterface d) {
		handler.removeCallbacks(this);
		listener.onRewardedVideoClosed();
	}
}
