// Stand-in for the Fyber SDK's rewarded-video requester: answers as InterstitialRequester does.
package com.fyber.requesters;

import com.fyber.ads.AdUnavailableReason;

public class RewardedVideoRequester extends InterstitialRequester {
	RewardedVideoRequester(final RequestCallback callback) {
		super(callback, AdUnavailableReason.REWARDED_VIDEO);
	}

	public static RewardedVideoRequester a(final RequestCallback callback) {
		return new RewardedVideoRequester(callback);
	}
}
