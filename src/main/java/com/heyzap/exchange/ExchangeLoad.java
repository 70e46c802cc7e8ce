/*
 * Bridges an exchange request's primary result to mediation. onResult turns the loaded ad or the
 * error into an AdLoadResult, and show later reuses the ad saved there.
 */
package com.heyzap.exchange;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.concurrent.ResultCallback;
import com.heyzap.internal.ErrorCode;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;

/**
 * An exchange fetch as a load: a loaded ad makes it (a banner's load is the refreshing banner that
 * holds it), no ad fails it; show shows the ad, once, and its state is the ad's own.
 */
class ExchangeLoad extends ResultCallback<AbstractAd> implements AdLoader {
    final ExchangeAdapter adapter;
    final RefreshingBannerAd banner;
    final PendingFuture<AdLoadResult> result;
    /**
     * Null until onResult sees a loaded ad, so show may only be called on a loader handed out in a
     * successful result.
     */
    AbstractAd ad;

    ExchangeLoad(ExchangeAdapter adapter, PendingFuture<AbstractAd> loaded, RefreshingBannerAd banner, PendingFuture<AdLoadResult> result) {
        super(loaded);
        this.adapter = adapter;
        this.banner = banner;
        this.result = result;
    }

    @Override
    public void onResult(AbstractAd loaded, Exception e) {
        if (loaded != null) {
            // For banners, mediation gets the refreshing banner rather than the first MRAID ad, so
            // later refreshes stay behind the same object.
            ad = banner != null ? banner : loaded;
            adapter.trackEvent("available");
            result.set(new AdLoadResult(adapter, this));
        } else {
            adapter.trackEvent("fetch_failed");
            // One level of wrapping is removed, so a NoFillException given directly or as e's
            // cause both map to NO_FILL; anything else maps to UNKNOWN.
            Throwable cause = e != null && e.getCause() != null ? e.getCause() : e;
            Logger.error("Exchange fetch failed", cause);
            result.set(new AdLoadResult(adapter, new FetchFailure(cause instanceof NoFillException ? ErrorCode.NO_FILL : ErrorCode.UNKNOWN, String.valueOf(cause != null ? cause.getMessage() : null))));
        }
    }

    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
        // The ad is shown only when claimShow returns true, but it is returned as the fetch state
        // either way.
        if (ad.claimShow()) {
            ad.show(request.getActivity());
        }
        return ad;
    }

    @Override
    public void setListener(AdLoaderListener listener) {
    }
}
