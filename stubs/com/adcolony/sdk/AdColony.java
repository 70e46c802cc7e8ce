// Stand-in for the AdColony SDK's entry point: configure keeps the app's context and id; requestInterstitial answers
// (on the main looper) with a plain ad for a non-empty zone id and "not filled" for an empty one; the reward listener
// hears how each shown video ended. No network is used. Its version is "stand-in".
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdColony {
	static Context context;
	static String appId;
	static AdColonyRewardListener rewardListener;

	public static String getSDKVersion() {
		return "stand-in";
	}

	public static void configure(Context context, String appId) {
		AdColony.context = context;
		AdColony.appId = appId;
	}

	public static void setRewardListener(AdColonyRewardListener listener) {
		rewardListener = listener;
	}

	public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Fills any non-empty zone id; the real SDK asks its servers.
				if (TextUtils.isEmpty(zoneId)) listener.onRequestNotFilled(new AdColonyZone());
				else listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
			}
		});
	}
}
