package com.heyzap.sdk.networks;

/**
 * Releases the lock once the fetch result is set.
 */
class CompletionRunnable implements Runnable {
	final DelayedResult target;

	CompletionRunnable(DelayedResult target) {
		this.target = target;
	}

	@Override
	public void run() {
		this.target.complete();
	}
}
