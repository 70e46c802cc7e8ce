/*
 * Config callback queued by requestAd: it checks the request's ad unit and tag against the config
 * filter, then runs that ad unit's waterfall.
 */
package com.heyzap.mediation;

import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.mediation.config.ConfigCallback;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.mediation.filter.FilterKey;
import com.heyzap.ads.request.AdRequest;

class WaterfallCallback implements ConfigCallback {
    final MediationManager manager;
    final AdRequest request;
    WaterfallCallback(MediationManager manager, AdRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onConfig(MediationConfig config)
    {
        FilterKey key = new FilterKey(request.getAdUnit(), request.getTag());
        // A filter mismatch records a failure for the tag and fails the request without starting
        // the waterfall.
        if(!config.getFilter().matches(key)) {
            this.manager.configs.get(request.getAdUnit()).recordFailure(request.getTag());
            request.fail("mediation failed");
        }else{
            final ResultFuture<AdContext> future = config.getWaterfall(request.getAdUnit()).fetch(request);
            // The result callback gets the same config and filter key, so the outcome is recorded
            // against the key checked here.
            future.addListener(new WaterfallResultCallback(this, future, config, key), this.manager.scheduler);
        }
    }
}
