package com.heyzap.mediation.display;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.adapter.AdLoadResult;

/**
 * Spaces video out: after a video or incentivized show, a display allows video again once the
 * config's "video_interval" (seconds) has passed.
 */
public class DisplayPolicy {
    private final long intervalMillis;
    /**
     * Starting at 0 lets the first video show for any realistic interval.
     */
    private volatile long lastVideoShow = 0;

    public DisplayPolicy(long intervalSeconds) {
        // For example, an interval of 30 becomes 30000 ms, and 0 never holds video back.
        this.intervalMillis = intervalSeconds * 1000;
    }

    public boolean allows(String displayId) {
        // displayId is not read, so one interval holds for every display.
        return System.currentTimeMillis() - lastVideoShow >= intervalMillis;
    }

    public void record(AdRequest request, AdLoadResult network, FetchState show) {
        if (request.getAdUnit() == AdFormat.VIDEO || request.getAdUnit() == AdFormat.INCENTIVIZED) {
            // Only VIDEO and INCENTIVIZED shows restart the interval.
            lastVideoShow = System.currentTimeMillis();
        }
    }
}
