/*
 * Calls complete on the given fetch lock when run, so it can be queued or scheduled as a task.
 */
package com.heyzap.sdk.networks;

class CompletionRunnable implements Runnable {
	final FyberFetchLock target;

	CompletionRunnable(FyberFetchLock target) {
		this.target = target;
	}

	@Override
	public void run() {
		this.target.complete();
	}
}
