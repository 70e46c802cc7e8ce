package com.heyzap.sdk.networks;

import com.heyzap.internal.AdFormat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds back the fetches of an ad format for a while after a failed one, until its retry resets
 * it.
 */
class FetchThrottle {
    /**
     * End times in epoch milliseconds per format; no entry means not throttled.
     */
    private final Map<AdFormat, Long> until = new ConcurrentHashMap<AdFormat, Long>();

    void reset(AdFormat format) {
        until.remove(format);
    }

    /**
     * Holds back the format for the interval, in milliseconds, from now.
     */
    void update(AdFormat format, long interval) {
        until.put(format, System.currentTimeMillis() + interval);
    }

    boolean isThrottled(AdFormat format) {
        Long end = until.get(format);
        // An end equal to now already counts as expired. Example: update at 1000 with 500 gives
        // end 1500, throttled through 1499.
        return end != null && end > System.currentTimeMillis();
    }
}
