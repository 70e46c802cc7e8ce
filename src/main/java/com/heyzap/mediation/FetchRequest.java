package com.heyzap.mediation;

import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.mediation.adapter.Adapter;

/**
 * One load the cache asks a network for, with the time it may take.
 */
class FetchRequest {
    final Adapter fetcher;
    /**
     * Each load may take up to this long before it counts as failed.
     */
    final long timeoutMillis;
    private final DisplayOptions options;

    FetchRequest(Adapter fetcher, DisplayOptions options, long timeoutMillis) {
        this.fetcher = fetcher;
        this.options = options;
        this.timeoutMillis = timeoutMillis;
    }

    DisplayOptions getOptions() {
        return options;
    }
}
