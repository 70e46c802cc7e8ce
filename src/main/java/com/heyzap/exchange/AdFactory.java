/*
 * Starts an ad request off the calling thread. requestAd returns an empty result holder at once,
 * and the submitted AdLoadTask fills its futures later.
 */
package com.heyzap.exchange;

import com.heyzap.internal.ActivityProvider;
import com.heyzap.internal.CreativeType;
import com.heyzap.sdk.ads.AdConfig;

import java.util.EnumSet;
import java.util.concurrent.ExecutorService;

public class AdFactory {

    /**
     * Submits the ad load to the task runner and returns the holder its results are delivered to.
     */
    public static AdResultHolder requestAd(ActivityProvider activityProvider,
                                           AdFetcher fetcher,  CreativeType type, String placement, AdConfig config,
                                           int width, int height, boolean isPreload,
                                           ExecutorService taskRunner,
                                           ExecutorService callbackRunner) {
        AdResultHolder resultHolder = new AdResultHolder();
        // The requested creative type is passed on as a one-element set, as well as on its own.
        EnumSet<CreativeType> flags = EnumSet.of(type);
        // Nothing here waits for the task. Callers read results from the returned holder.
        taskRunner.submit(new AdLoadTask(activityProvider, flags, config, isPreload, type, width, height, placement, resultHolder, fetcher, callbackRunner));
        return resultHolder;
    }


}
