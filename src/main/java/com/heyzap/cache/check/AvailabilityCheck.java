package com.heyzap.cache.check;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.concurrent.Scheduler;
import com.heyzap.common.concurrent.ScheduledCallback;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.adapter.Adapter;
import com.heyzap.mediation.group.AdapterGroup;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.mediation.filter.FilterKey;
import com.heyzap.sdk.selection.AdSelector;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks whether any adapter can serve this ad unit and tag, resolving the callback with the
 * answer once the mediation config arrives.
 */
class AvailabilityCheck extends ScheduledCallback<MediationConfig> {

	final AdStats owner;
	final AdFormat adUnit;
	final String tag;
	final PendingFuture<Boolean> callback;
	final DisplayOptions requestType;

	AvailabilityCheck(AdStats owner, Scheduler scheduler, AdFormat adUnit, String tag, PendingFuture<Boolean> callback, DisplayOptions requestType) {
		super(scheduler);

		this.owner = owner;
		this.adUnit = adUnit;
		this.tag = tag;
		this.callback = callback;
		this.requestType = requestType;
	}

	@Override
	public void onResult(MediationConfig config, Exception e) {
		// A missing config, or a filter that rejects this unit and tag, answers false at once
		// without asking any adapter.
		if (config == null || !config.getFilter().isAllowed(new FilterKey(adUnit, tag))) {
			callback.set(false);
		} else {
			AdapterGroup adapters = config.getAdapterGroup();
			// The request type may expand into several display options; each option is checked
			// against every adapter that supports it.
			List<DisplayOptions> options = ((AdSelector) config.getSelector().getValue()).expand(requestType);

			// The count is of adapters, not of adapter and option pairs, so with several options a
			// false answer can come before every check has finished.
			int adapterCount = adapters.getAdapters().size();
			AtomicInteger callbackCount = new AtomicInteger(0);

			for (DisplayOptions opt : options) {
				for (Adapter a : adapters.getAdapters()) {
					if (!a.supports(opt)) {
						continue;
					}

					PendingFuture<AdStatus> f = a.checkAvailability(opt);
					// All callbacks share one counter, so the false answer depends on how many
					// negative results arrive overall.
					f.addListener(new AdapterCheckCallback(this, f, callbackCount, adapterCount), owner.executor);
				}
			}
		}
	}
}
