package com.heyzap.sdk.networks;

import com.heyzap.common.concurrent.PendingFuture;

/**
 * Grants the fetch lock to the next holder once the one before has released it.
 */
class FyberLockTask implements Runnable {
	final FyberFetchLock lock;
	final PendingFuture<FyberFetchLock> acquired;

	FyberLockTask(FyberFetchLock lock, PendingFuture<FyberFetchLock> acquired) {
		this.lock = lock;
		this.acquired = acquired;
	}

	@Override
	public void run() {
		// Runs once the previous holder's release is done; the waiting fetch can then proceed.
		this.acquired.set(this.lock);
	}
}
