/*
 * One step is made for each network actually asked, and it carries that network's position. On a
 * miss, tryFrom resumes the scan at the next position with the same request, options and result
 * future. The chain ends when a step sets the result or when tryFrom runs out of networks.
 */
package com.heyzap.mediation;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.concurrent.ResultCallback;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.common.concurrent.SettableResultFuture;
import com.heyzap.mediation.adapter.AdLoadResult;

/**
 * Hears one network's fetch in a waterfall: a fill selects the network, anything else (no fill,
 * error, timeout) moves on to the next.
 */
class WaterfallStep extends ResultCallback<AdStatus> {
    final Waterfall waterfall;
    /**
     * This is the asked network's place in the waterfall's list. With networks [A, B, C], a miss
     * at 0 asks B next, or C when B is unsupported or disabled.
     */
    final int index;
    final AdRequest request;
    final DisplayOptions options;
    final SettableResultFuture<AdContext> result;

    WaterfallStep(Waterfall waterfall, int index, AdRequest request, DisplayOptions options, SettableResultFuture<AdContext> result, ResultFuture<AdStatus> fetch) {
        super(fetch);
        this.waterfall = waterfall;
        this.index = index;
        this.request = request;
        this.options = options;
        this.result = result;
    }

    @Override
    public void onResult(AdStatus status, Exception e) {
        if (status != null && status.success) {
            // This cast relies on every network future carrying an AdLoadResult, since
            // NetworkAdapter.fetch builds each status that way.
            result.set(new AdContext((AdLoadResult) status, options));
        } else {
            waterfall.tryFrom(index + 1, request, options, result);
        }
    }
}
