/*
 * Answers whether an ad can be shown for a format and tag. Once the mediation config arrives, it
 * checks the config's filter, asks the provider for display options matching the request, and
 * fetches from each adapter that supports each option. Each fetch result goes to an
 * AdapterCheckCallback on the owner's executor, and these callbacks settle the shared answer
 * future.
 */
package com.heyzap.cache.check;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.concurrent.ResultCallback;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.adapter.Adapter;
import com.heyzap.mediation.group.AdapterGroup;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.mediation.filter.FilterKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class AvailabilityCheck extends ResultCallback<MediationConfig> {

	final AdStats owner;
	final AdFormat adUnit;
	final String tag;
	final PendingFuture<Boolean> callback;
	final DisplayOptions requestType;

	AvailabilityCheck(AdStats owner, ResultFuture<MediationConfig> future, AdFormat adUnit, String tag, PendingFuture<Boolean> callback, DisplayOptions requestType) {
		super(future);

		this.owner = owner;
		this.adUnit = adUnit;
		this.tag = tag;
		this.callback = callback;
		this.requestType = requestType;
	}

	@Override
	public void onResult(MediationConfig config, Exception e) {
		// A missing config, which is also what a failed config fetch delivers here, or a filter
		// that rejects this format and tag answers false without asking any adapter.
		if (config == null || !config.getFilter().matches(new FilterKey(adUnit, tag))) {
			callback.set(false);
		} else {
			AdapterGroup adapters = config.getAdapters();
			List<DisplayOptions> options = config.getServices().getProvider().query(requestType);

			// The count is of the adapter and option pairs that are checked, so the false answer
			// comes once every check has failed.
			int adapterCount = 0;
			for (DisplayOptions opt : options) {
				for (Adapter a : adapters.getAll()) {
					adapterCount += a.supports(opt) ? 1 : 0;
				}
			}
			AtomicInteger callbackCount = new AtomicInteger(0);
			// With no adapter to ask, no result will come, so the answer is false at once.
			if (adapterCount == 0) {
				callback.set(false);
			}

			// This loop must pick the same pairs as the counting loop above, or the total would
			// not match the number of callbacks; with 2 options and 3 adapters of which 2 support
			// each option, the total is 4.
			for (DisplayOptions opt : options) {
				for (Adapter a : adapters.getAll()) {
					if (!a.supports(opt)) {
						continue;
					}

					PendingFuture<AdStatus> f = a.fetch(opt);
					f.addListener(new AdapterCheckCallback(this, f, callbackCount, adapterCount), owner.executor);
				}
			}
		}
	}
}
