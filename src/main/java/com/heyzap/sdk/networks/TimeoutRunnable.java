/*
 * Calls complete on the given fetch lock when run, so scheduling it after a delay ends the lock.
 */
package com.heyzap.sdk.networks;

class TimeoutRunnable implements Runnable {
	final FyberFetchLock target;

	TimeoutRunnable(FyberFetchLock target) {
		this.target = target;
	}

	@Override
	public void run() {
		this.target.complete();
	}
}
