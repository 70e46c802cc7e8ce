package com.heyzap.sdk.networks;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;

/**
 * An AdColony holder as a load: run once the holder's request ends, it completes the load with
 * the holder (filled) or the failure; show settles the holder on the main thread.
 */
class AdColonyAd implements AdLoader, Runnable {
    final AdColonyAdapter manager;
    final AdHolder holder;
    final AdFormat format;
    final PendingFuture<AdLoadResult> result;

    AdColonyAd(AdColonyAdapter manager, AdHolder holder, AdFormat format, PendingFuture<AdLoadResult> result) {
        this.manager = manager;
        this.holder = holder;
        this.format = format;
        this.result = result;
    }

    @Override
    public void run() {
        // If the status cannot be read, NO_FILL is assumed, so the load ends as a failure.
        AdStatus status = FutureUtils.getOrDefault(holder.fetchStatus, AdStatus.NO_FILL);
        result.set(status.success ? new AdLoadResult(manager, this) : new AdLoadResult(manager, status.failure));
    }

    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
        // The show runs on the adapter's executor; the holder is returned at once and its state is
        // filled later.
        manager.executor.execute(new ShowAdTask(manager, holder, format));
        return holder;
    }

    @Override
    public void setListener(AdLoaderListener listener) {
    }
}
