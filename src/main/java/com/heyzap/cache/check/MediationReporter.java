package com.heyzap.cache.check;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.network.AdEventReporter;
import com.heyzap.internal.AppContext;
import com.heyzap.mediation.AdContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Reports the mediation's results to the SDK's server: which network a waterfall selected
 * ("mediation", network empty when none filled) and which one was shown ("display").
 */
public class MediationReporter {
    private final AppContext context;

    /**
     * The reports are sent on the SDK's background threads, not on the executor.
     */
    public MediationReporter(AppContext context, ScheduledThreadPoolExecutor executor) {
        this.context = context;
    }

    public void recordResult(AdRequest request, AdContext result) {
        report("mediation", request, result);
    }

    public void recordResult(AdRequest request, AdContext result, FetchState show) {
        report("display", request, result);
    }

    /**
     * Both events send the same three parameters and differ only in the event name.
     */
    private void report(String event, AdRequest request, AdContext result) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ad_unit", request.getAdUnit().name().toLowerCase());
        params.put("tag", request.getTag());
        // An empty string, not null, when the waterfall selected no network.
        params.put("network", result.selectedNetwork == null ? "" : result.selectedNetwork.adapter.getCanonicalName());
        AdEventReporter.send(context.getContext(), event, params, null);
    }
}
