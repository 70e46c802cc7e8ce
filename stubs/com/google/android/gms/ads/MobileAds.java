// Stand-in for Google Mobile Ads' MobileAds: hands out the rewarded video ad of a context; its version is "stand-in".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	/**
	 * Fixed, unlike the real SDK version string.
	 */
	public static String getVersionString() {
		return "stand-in";
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideo(context);
	}
}
