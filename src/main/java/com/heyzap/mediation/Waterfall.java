package com.heyzap.mediation;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.common.concurrent.SettableResultFuture;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.sdk.ads.DisabledNetworksPrefs;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The networks of one ad unit in the config's order: a fetch asks them one after the other, each
 * within the request's remaining time, and selects the first that fills.
 */
public class Waterfall {
    final AdFormat format;
    final List<NetworkAdapter> networks;
    final ScheduledExecutorService executor;

    public Waterfall(AdFormat format, List<NetworkAdapter> networks, ScheduledExecutorService executor) {
        this.format = format;
        this.networks = networks;
        this.executor = executor;
    }

    public ResultFuture<AdContext> fetch(AdRequest request) {
        SettableResultFuture<AdContext> result = SettableResultFuture.create();
        // The request's tag goes into the options that every network in the chain sees.
        tryFrom(0, request, DisplayOptions.builder(format).setTag(request.getTag()).build(), result);
        return result;
    }

    /**
     * Asks the first network from index on that serves the options and is not disabled on the
     * test screen; with none left the context has no selected network.
     */
    void tryFrom(int index, AdRequest request, DisplayOptions options, SettableResultFuture<AdContext> result) {
        for (int i = index; i < networks.size(); i++) {
            NetworkAdapter network = networks.get(i);
            if (network.supports(options) && !DisabledNetworksPrefs.isDisabled(network.getContextReference().getContext(), network.getName())) {
                // Each network gets only what is left of the request's time, so later networks get
                // less.
                ResultFuture<AdStatus> fetch = FutureUtils.withTimeout(networks.get(i).fetch(options), executor, request.getRemainingTime(), TimeUnit.MILLISECONDS);
                fetch.addListener(new WaterfallStep(this, i, request, options, result, fetch), executor);
                // The next network is tried from WaterfallStep, one at a time, never in parallel.
                return;
            }
        }
        // Running out of networks completes the result rather than failing it. The caller sees a
        // null selected network.
        result.set(new AdContext(null, options));
    }
}
