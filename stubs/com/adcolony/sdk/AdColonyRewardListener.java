// Stand-in for the AdColony SDK's AdColonyRewardListener: hears how each shown video ended.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
	void onReward(AdColonyReward reward);
}
