// Stand-in for Google Mobile Ads' rewarded video ad: a plain video that needs no network. loadAd reports loaded (on
// the main looper) for a non-empty ad unit id and no fill (code 3) for an empty one; show, when loaded, shows a
// Dialog saying "Video ad" with a close button over the activity it was made with and reports opened and started.
// The video plays for PLAY_MILLIS: then it reports the reward and closes; closed earlier, it reports closed only.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedVideo implements RewardedVideoAd, DialogInterface.OnDismissListener, Runnable {
	static final long PLAY_MILLIS = 3000;
	final Context context;
	final Handler handler = new Handler(Looper.getMainLooper());
	RewardedVideoAdListener listener;
	boolean loaded;
	AlertDialog dialog;

	RewardedVideo(Context context) {
		this.context = context;
	}

	@Override
	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public void loadAd(final String adUnitId, AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				loaded = !TextUtils.isEmpty(adUnitId);
				if (loaded) listener.onRewardedVideoAdLoaded();
				else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		});
	}

	@Override
	public void show() {
		if (!loaded) return;
		loaded = false;
		dialog = new AlertDialog.Builder(context).setMessage("Video ad").setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(this);
		dialog.show();
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		// No video plays: the reward simply follows a fixed PLAY_MILLIS, where the real ad rewards
		// for watching its video.
		handler.postDelayed(this, PLAY_MILLIS);
	}

	/** The end of the video. */
	@Override
	public void run() {
		listener.onRewarded(new RewardItem());
		dialog.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface d) {
		handler.removeCallbacks(this);
		listener.onRewardedVideoAdClosed();
	}
}
