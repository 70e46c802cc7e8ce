package com.heyzap.mediation.fetch;

import com.heyzap.internal.AdFormat;

/**
 * Hears a finished fetch of an ad unit, with what the fetch gave.
 */
public interface FetchListener<T> {
    /**
     * Called once per finished fetch of the ad unit.
     */
    void onFetched(AdFormat format, T result);
}
