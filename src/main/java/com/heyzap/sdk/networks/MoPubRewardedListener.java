/*
 * Holds a MoPub rewarded-video listener's load future and a FetchState created with false and
 * limited to 60 attempts. Callers read the load through getResults.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.mopub.mobileads.MoPubRewardedVideoListener;

class MoPubRewardedListener implements MoPubRewardedVideoListener
{
	final MoPubAdapter owner;
	private final PendingFuture<AdLoadResult> results;
	private final FetchState result;

	public MoPubRewardedListener(MoPubAdapter owner)
	{
		this.owner = owner;
		results = PendingFuture.create();
		result = new FetchState(false);
		// The attempt count is fixed at 60 for every instance.
		result.setAttempts(60);
	}

	public PendingFuture<AdLoadResult> getResults()
	{
		return this.results;
	}
}
