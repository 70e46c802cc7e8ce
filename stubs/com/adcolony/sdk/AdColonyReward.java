// Stand-in for the AdColony SDK's AdColonyReward: whether a video was watched to its end.
package com.adcolony.sdk;

public class AdColonyReward {
	final boolean success;

	AdColonyReward(boolean success) {
		this.success = success;
	}

	public boolean success() {
		return success;
	}
}
