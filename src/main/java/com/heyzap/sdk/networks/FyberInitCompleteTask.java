/*
 * Completes the adapter's initSignal with null when run, which releases the fetches waiting on it.
 */
package com.heyzap.sdk.networks;

class FyberInitCompleteTask implements Runnable {
	final FyberAdapter adapter;

	FyberInitCompleteTask(FyberAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		this.adapter.initSignal.set((Void) null);
	}
}
