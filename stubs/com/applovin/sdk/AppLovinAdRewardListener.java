// Stand-in for the AppLovin SDK's AppLovinAdRewardListener: the reward of a video watched to its end.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
	void userRewardVerified(AppLovinAd ad, Map<String, String> response);
}
