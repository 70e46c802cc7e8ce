/*
 * One holder's turn at the Fyber fetch lock. Its result future is what FyberFetcher waits on
 * before it grants the next turn. That future is ended by complete, by the runnable scheduled in
 * scheduleTimeout, or by the runnable chained to the fetch's result.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.mediation.adapter.AdLoadResult;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class FyberFetchLock {
	public final PendingFuture<Boolean> result;

	FyberFetchLock() {
		this.result = PendingFuture.create();
	}

	/**
	 * Releases the lock. The next waiting acquire is granted through its FyberLockTask.
	 */
	public void complete() {
		this.result.set(Boolean.valueOf(true));
	}

	public void scheduleTimeout(long delay, TimeUnit unit, ScheduledExecutorService service) {
		Runnable timeoutRunnable = new TimeoutRunnable(this);
		service.schedule(timeoutRunnable, delay, unit);
	}

	public void chainResult(PendingFuture<AdLoadResult> resultSink, ScheduledExecutorService service) {
    	CompletionRunnable callbackRunnable = new CompletionRunnable(this);
		// The completion runnable runs on the given service once the fetch's load result is done.
		resultSink.addListener(callbackRunnable, service);
	}
}
