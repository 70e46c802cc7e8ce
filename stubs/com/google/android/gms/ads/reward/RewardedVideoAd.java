// Stand-in for Google Mobile Ads' RewardedVideoAd: the rewarded video ad of a context.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
	void setRewardedVideoAdListener(RewardedVideoAdListener listener);

	boolean isLoaded();

	void loadAd(String adUnitId, AdRequest request);

	void show();
}
