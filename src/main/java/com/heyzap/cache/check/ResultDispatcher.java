/*
 * Runs after the availability future settles and turns its answer into a call on each of the
 * owner's listeners, passing the placement tag.
 */
package com.heyzap.cache.check;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.sdk.ads.AdCallback;

import java.util.concurrent.ExecutionException;

class ResultDispatcher implements Runnable {

	final AdStats owner;
	final PendingFuture<Boolean> future;
	final String tag;

	ResultDispatcher(AdStats owner, PendingFuture<Boolean> future, String tag) {
		this.owner = owner;
		this.future = future;
		this.tag = tag;
	}

	@Override
	public void run() {
		// Interruption or a failed future leaves the result false.
		boolean result = false;
		
		try {
			result = future.get();
		} catch (InterruptedException e) { }
		  catch (ExecutionException e) { }

		for (AdCallback cb : owner.listeners) {
			if (result) {
				cb.onAdDismissed(tag);
			} else {
				cb.onAdClicked(tag);
			}
		}
	}
}
