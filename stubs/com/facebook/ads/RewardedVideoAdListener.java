// Stand-in for the Facebook Audience Network's RewardedVideoAdListener: a rewarded video's load, click, impression,
// completion and close.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
	void onLoggingImpression(Ad ad);

	void onRewardedVideoCompleted();

	void onRewardedVideoClosed();
}
