// Stand-in for the AppLovin SDK's rewarded video, AppLovinIncentivizedInterstitial: a plain video that needs no
// network. preload answers (on the main looper) with an ad, the one still unshown if there is one, or with NO_FILL
// when the SDK fills nothing. show, once an ad is loaded, shows (on the main looper) a Dialog saying "Video ad"
// with an "Open" button, which reports a click, and a close button over the given context, and reports the display.
// The video plays for PLAY_MILLIS: then the reward is verified and the ad closes; closed earlier, it is not rewarded.
// Either way the ad then reports hidden.
package com.applovin.adview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {
	static final long PLAY_MILLIS = 3000;
	final AppLovinSdk sdk;
	final Handler handler = new Handler(Looper.getMainLooper());
	AppLovinAd ad;

	AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
		this.sdk = sdk;
	}

	public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
		return new AppLovinIncentivizedInterstitial(sdk);
	}

	public void preload(final AppLovinAdLoadListener listener) {
		handler.post(new Runnable() {
			public void run() {
				if (!sdk.fills()) {
					listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
					return;
				}
				if (ad == null) ad = new AppLovinAd();
				listener.adReceived(ad);
			}
		});
	}

	public void show(final Context context, final AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
			final AppLovinAdDisplayListener displayListener, final AppLovinAdClickListener clickListener) {
		handler.post(new Runnable() {
			public void run() {
				if (ad != null) new Video(context, ad, rewardListener, displayListener, clickListener).play();
				ad = null;
			}
		});
	}

	class Video implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, Runnable {
		final AppLovinAd shown;
		final AppLovinAdRewardListener rewardListener;
		final AppLovinAdDisplayListener displayListener;
		final AppLovinAdClickListener clickListener;
		final AlertDialog dialog;

		Video(Context context, AppLovinAd shown, AppLovinAdRewardListener rewardListener, AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
			this.shown = shown;
			this.rewardListener = rewardListener;
			this.displayListener = displayListener;
			this.clickListener = clickListener;
			dialog = new AlertDialog.Builder(context).setMessage("Video ad").setNeutralButton("Open", this).setPositiveButton("Close", null).create();
			dialog.setOnDismissListener(this);
		}

		void play() {
			dialog.show();
			displayListener.adDisplayed(shown);
			handler.postDelayed(this, PLAY_MILLIS);
		}

		/** The end of the video. */
		@Override
		public void run() {
			rewardListener.userRewardVerified(shown, Collections.<String, String>emptyMap());
			dialog.dismiss();
		}

		@Override
		public void onClick(DialogInterface d, int which) {
			clickListener.adClicked(shown);
		}

		@Override
		public void onDismiss(DialogInterface d) {
			handler.removeCallbacks(this);
			displayListener.adHidden(shown);
		}
	}
}
