package com.heyzap.sdk.networks;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.ads.SettableFuture;
import com.heyzap.mediation.adapter.AdLoadResult;

/**
 * Shared state for a single ad slot: each field is a fresh, unset future created per holder and
 * never replaced.
 */
class FacebookAdHolder {
	/**
	 * clicked and showResult are SettableFutures and the other three PendingFutures; FetchState
	 * takes both kinds.
	 */
	public final PendingFuture<Boolean> closed;
	public final SettableFuture<Boolean> clicked;
	public final PendingFuture<Boolean> completed;
	/**
	 * FacebookAdapter.fetch returns this future as the load's result.
	 */
	public final PendingFuture<AdLoadResult> fetchResult;
	public final SettableFuture<AdResult> showResult;
    /**
     * Kept so a banner holder can clear the adapter's bannerAd when it is taken down.
     */
    final FacebookAdapter adapter;

	FacebookAdHolder(FacebookAdapter adapter) {
        this.adapter = adapter;
        // All five futures start pending; whoever completes them owns that transition.
        fetchResult = PendingFuture.create();
        showResult = SettableFuture.create();
        closed = PendingFuture.create();
        clicked = SettableFuture.create();
        completed = PendingFuture.create();
    }

    /**
     * The state a show of this slot fills: the show result, the click, the close and, for a video,
     * whether it was watched to its end.
     */
    FetchState showState() {
        FetchState state = new FetchState();
        state.result = showResult;
        // ready carries the click, as in BannerFactory.
        state.ready = clicked;
        state.closed = closed;
        state.shown = completed;
        return state;
    }
}
