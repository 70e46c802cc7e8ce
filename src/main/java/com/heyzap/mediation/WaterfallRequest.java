/*
 * Config callback queued by requestAdAsync: it runs the ad unit's waterfall with no filter check
 * and hands the result future to WaterfallFutureCallback on the scheduler.
 */
package com.heyzap.mediation;

import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.common.concurrent.SettableResultFuture;
import com.heyzap.mediation.config.ConfigCallback;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.ads.request.AdRequest;

class WaterfallRequest implements ConfigCallback {
    final MediationManager manager;
    final AdRequest request;
    /**
     * The caller's future from requestAdAsync, reachable by the result callback, which receives
     * this object.
     */
    final SettableResultFuture future;
    WaterfallRequest(MediationManager manager, AdRequest request, SettableResultFuture future) {
        this.manager = manager;
        this.request = request;
        this.future = future;
    }

    @Override
    public void onConfig(MediationConfig config)
    {
        final ResultFuture<AdContext> future = config.getWaterfall(request.getAdUnit()).fetch(request);
        future.addListener(new WaterfallFutureCallback(this, future), this.manager.scheduler);
    }
}
