package com.heyzap.sdk.networks;

import com.heyzap.common.concurrent.PendingFuture;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The Fyber fetch lock: one fetch at a time, granted in the order of acquire. Each holder gets a
 * FyberFetchLock, whose completion releases the lock to the next.
 */
class FyberFetcher {
	private final ScheduledExecutorService executor;
	/**
	 * The release of the last holder; done while the lock is free.
	 */
	private PendingFuture<Boolean> lastRelease;

	FyberFetcher(ScheduledExecutorService executor) {
		this.executor = executor;
		this.lastRelease = PendingFuture.create();
		// Already done, so the first acquire is granted without waiting.
		this.lastRelease.set(true);
	}

	synchronized PendingFuture<FyberFetchLock> acquire() {
		FyberFetchLock lock = new FyberFetchLock();
		PendingFuture<FyberFetchLock> acquired = PendingFuture.create();
		this.lastRelease.addListener(new FyberLockTask(lock, acquired), this.executor);
		// Swapped inside the synchronized method, so two acquires never chain onto the same
		// release.
		this.lastRelease = lock.result;
		return acquired;
	}
}
