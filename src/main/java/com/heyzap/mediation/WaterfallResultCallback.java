/*
 * Listens on the scheduler for a filtered waterfall started by WaterfallCallback to finish, and
 * either fails the request or completes it with a fetch state. The parent callback supplies the
 * manager and request, and the config and filter key are the ones used when the waterfall started.
 */
package com.heyzap.mediation;

import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.ResultCallback;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.mediation.filter.FilterKey;

/**
 * Handles the waterfall outcome: it shows the ad, then records the result in the reporter, stats,
 * policy and filter.
 */
class WaterfallResultCallback extends ResultCallback<AdContext> {
    final WaterfallCallback parent;
    final MediationConfig config;
    final FilterKey display;
    WaterfallResultCallback(WaterfallCallback parent, ResultFuture<AdContext> future, MediationConfig config, FilterKey display) {
        super(future);
        this.parent = parent;
        this.config = config;
        this.display = display;
    }

    @Override
    public void onResult(AdContext context, Exception e) {
        // An exception from the waterfall records a failure for the tag and fails the request;
        // nothing is shown.
        if(e != null) {
            Logger.error("Mediation Failed", e);
            this.parent.manager.configs.get(this.parent.request.getAdUnit()).recordFailure(this.parent.request.getTag());
            this.parent.request.fail("mediation failed");
        }else {
            // The reporter gets every successful waterfall result, whether or not a network was
            // selected.
            this.parent.manager.reporter.recordResult(this.parent.request, context);
            Logger.verbose("MediationManager - got waterfall result");
            if(context.selectedNetwork != null) {
                Logger.verbose("MediationManager - waterfall result has selected network ");
                Logger.debug(String.format("Selected Network: %s", context.selectedNetwork.adapter.getName()));
                // A cached fetch state from the waterfall is used as it is; adapter.show is called
                // only when there is none.
                FetchState show = context.cachedResult;
                if(show == null) {
                    Logger.verbose("MediationManager - calling network show on adapter: " + context.selectedNetwork.adapter);
                    show = context.selectedNetwork.adapter.show(this.parent.request, context, context.showOptions);
                }
                // The reporter, per-format stats, policy and filter all record the same fetch
                // state before it is set on the request.
                this.parent.manager.reporter.recordResult(this.parent.request, context, show);
                this.parent.manager.configs.get(this.parent.request.getAdUnit()).recordResult(show, this.parent.request.getTag());
                this.config.getPolicy().record(this.parent.request, context.selectedNetwork, show);
                this.config.getFilter().record(this.display, show);
                this.parent.request.setFetchState(show);
                // With bit 0 of the settings flags clear, the finished show goes through
                // notifyShow, which sets the format's count to 1000 and queues the adapter filter
                // for this tag.
                if((this.parent.manager.adsConfig.flags & 1) == 0) {
                    this.parent.manager.notifyShow(this.parent.request.getAdUnit(), this.parent.request.getTag());
                }
                if(show.request != null) {
                    this.config.getServices().getProvider().track(show.request);
                }
            }else{
                // Without a selected network, the request is failed first and the failure recorded
                // afterward, the reverse of the exception branch.
                this.parent.request.fail("no selected network");
                this.parent.manager.configs.get(this.parent.request.getAdUnit()).recordFailure(this.parent.request.getTag());
            }
        }
    }
}
