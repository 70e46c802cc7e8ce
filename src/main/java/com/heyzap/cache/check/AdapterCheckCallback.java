/*
 * Collects the per-adapter answers of one availability check: the first success answers true, and
 * false is set once every expected answer has failed.
 */
package com.heyzap.cache.check;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.ResultCallback;
import com.heyzap.common.concurrent.ResultFuture;

import java.util.concurrent.atomic.AtomicInteger;

class AdapterCheckCallback extends ResultCallback<AdStatus> {

	final AvailabilityCheck parent;
	final AtomicInteger failures;
	final int total;

	AdapterCheckCallback(AvailabilityCheck parent, ResultFuture<AdStatus> future, AtomicInteger failures, int total) {
		super(future);

		this.parent = parent;
		this.failures = failures;
		this.total = total;
	}

	@Override
	public void onResult(AdStatus status, Exception e) {
		// A null status counts as a failure, and the counter is shared by all callbacks of a
		// check; with a total of 3, the third failure sets false.
		if (status != null && status.success) {
			parent.callback.set(true);
		} else {
			int count = failures.incrementAndGet();
			if (count >= total) {
				parent.callback.set(false);
			}
		}
	}
}
