package com.heyzap.sdk.admob;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.SettableFuture;
import com.heyzap.mediation.adapter.AdLoadResult;

/**
 * Shared state for a single ad slot: each field is a fresh, unset future created per holder and
 * never replaced.
 */
class AdHolderBase {
	public final PendingFuture<Boolean> booleanResult;
	public final SettableFuture<Boolean> booleanDataHolder;
	public final PendingFuture<Boolean> flagResult;
	public final PendingFuture<AdLoadResult> fetchResult;
	public final SettableFuture<AdResult> fetchDataHolder;
    final AdMobAdapter adapter;

	AdHolderBase(AdMobAdapter adapter) {
        this.adapter = adapter;
        // All five futures start pending; whoever completes them owns that transition.
        fetchResult = PendingFuture.create();
        fetchDataHolder = SettableFuture.create();
        booleanResult = PendingFuture.create();
        booleanDataHolder = SettableFuture.create();
        flagResult = PendingFuture.create();
    }
}
