package com.heyzap.sdk.networks;

import com.heyzap.common.concurrent.PendingFuture;

/**
 * Grants the fetch lock to the next holder once the one before has released it.
 */
class FyberLockTask implements Runnable {
	final DelayedResult lock;
	final PendingFuture<DelayedResult> acquired;

	FyberLockTask(DelayedResult lock, PendingFuture<DelayedResult> acquired) {
		this.lock = lock;
		this.acquired = acquired;
	}

	@Override
	public void run() {
		this.acquired.set(this.lock);
	}
}
