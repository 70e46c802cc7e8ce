/*
 * Adapts banner display to the mediation AdLoader interface. show hands back a FetchState wired to
 * the holder's event sources at once, then queues a BannerCreateTask on the adapter's executor to
 * build and load the view. The caller therefore holds the state before any view exists.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.ads.request.AdRequest;

class BannerFactory implements AdLoader {
    final AdMobNetwork adapter;
    final AdMobBannerHolder holder;

    BannerFactory(AdMobNetwork adapter, AdMobBannerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public FetchState show(AdRequest r, AdContext c, DisplayOptions o) {
        FetchState cb = new FetchState();
        cb.result = holder.loadEvents;
        cb.ready = holder.clickEvents;
        // The Future returned by submit is discarded, so the task's completion is seen only
        // through the holder's events.
        this.adapter.executor.submit(new BannerCreateTask(this, r));
        return cb;
    }

    /**
     * The listener is accepted and dropped; events reach callers through the holder instead.
     */
    @Override
    public void setListener(AdLoaderListener listener) {}
}
