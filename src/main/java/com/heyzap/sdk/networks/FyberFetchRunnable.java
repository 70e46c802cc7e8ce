/*
 * Performs one Fyber fetch after the init signal and the fetch lock future have both settled. It
 * takes the lock, arms a 60-second timeout on it and links it to the result future. It then starts
 * the requester that matches the creative type and forwards that requester's outcome into the
 * shared result future.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.internal.ErrorCode;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.AdLoadResult;

import java.util.concurrent.TimeUnit;

class FyberFetchRunnable implements Runnable {
	final FyberAdapter adapter;
	final PendingFuture<FyberFetchLock> lockFuture;
	final FetchOptions request;
	final PendingFuture<AdLoadResult> resultSink;

	FyberFetchRunnable(FyberAdapter adapter, FetchOptions adOptions, PendingFuture<FyberFetchLock> lockFuture, PendingFuture<AdLoadResult> pendingFuture) {
		this.adapter = adapter;
		this.request = adOptions;
		this.lockFuture = lockFuture;
		this.resultSink = pendingFuture;
	}

	@Override
	public void run() {
		Logger.debug("FyberAdapter - fetch - initialized, mutex unlocked - " + this.request.getCreativeType());
		// If the lock future has no value, a fresh FyberFetchLock is used so the timeout and
		// release steps still work.
		final FyberFetchLock lock = FutureUtils.getOrDefault(this.lockFuture, new FyberFetchLock());
		// Armed before any request is started, so the 60-second limit covers the whole fetch.
		lock.scheduleTimeout(60L, TimeUnit.SECONDS, this.adapter.scheduledExecutor);
		// Linked before the switch, so every branch below, including the unsupported case, settles
		// a future that the lock is tied to.
		lock.chainResult(this.resultSink, this.adapter.scheduledExecutor);
		switch (this.request.getCreativeType()) {
			case INCENTIVIZED:
				FutureUtils.forward(this.adapter.fetchIncentivized(), this.resultSink, this.adapter.scheduledExecutor);
				break;
			case STATIC:
				FutureUtils.forward(this.adapter.fetchStatic(), this.resultSink, this.adapter.scheduledExecutor);
				break;
			case OFFERWALL:
				FutureUtils.forward(this.adapter.fetchOfferWall(), this.resultSink, this.adapter.scheduledExecutor);
				break;
			default:
				// Any creative type other than INCENTIVIZED, STATIC and OFFERWALL settles the
				// result at once with a configuration error, and no request is sent.
				final AdLoadResult adLoadResult = new AdLoadResult(this.adapter, new FetchFailure(ErrorCode.CONFIGURATION_ERROR, "not supported"));
				this.resultSink.set(adLoadResult);
				break;
		}
	}
}
