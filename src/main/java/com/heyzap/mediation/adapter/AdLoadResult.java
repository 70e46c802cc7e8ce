package com.heyzap.mediation.adapter;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchFailure;

/**
 * Outcome of a network's fetch: the loaded ad, ready to show, or the failure.
 */
public class AdLoadResult extends AdStatus {
    public final NetworkAdapter adapter;
    public final AdLoader handler;

    public AdLoadResult(NetworkAdapter adapter, AdLoader handler) {
        super();
        this.adapter = adapter;
        this.handler = handler;
    }

    public AdLoadResult(NetworkAdapter adapter, FetchFailure failure) {
        super(failure);
        this.adapter = adapter;
        // A failed load never carries a loaded ad.
        this.handler = null;
    }
}
