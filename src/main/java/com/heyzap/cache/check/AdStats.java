package com.heyzap.cache.check;

import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.sdk.ads.AdCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * One ad unit's publisher callbacks: availability checks answer onAdDismissed (available) or
 * onAdClicked (fetch failed); shows answer onAdShown, onAdLeftApp (click), onAdClosed (hide) or
 * onAdError (show failed). Callbacks run on the SDK's scheduler.
 */
public class AdStats {
    final ScheduledThreadPoolExecutor executor;
    /**
     * Copy-on-write, so a callback loop reads a snapshot and is not broken by setListener running
     * at the same time.
     */
    final List<AdCallback> listeners = new CopyOnWriteArrayList<AdCallback>();
    private boolean video;

    public AdStats(ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
    }

    /**
     * Marks the stats of a video ad unit.
     */
    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * The listener replaces any earlier one.
     */
    public void setListener(AdCallback listener) {
        // Between clear and add, a loop that starts sees no listener.
        listeners.clear();
        listeners.add(listener);
    }

    /**
     * Checks, once the config is loaded, whether a network can fill the ad unit for the tag, and
     * tells the listeners.
     */
    public void track(AdFormat format, String tag, ResultFuture<MediationConfig> configFuture) {
        PendingFuture<Boolean> available = PendingFuture.create();
        DisplayOptions options = DisplayOptions.builder(format).setTag(tag).build();
        // The check runs on the executor, only after the config future completes.
        configFuture.addListener(new AvailabilityCheck(this, configFuture, format, tag, available, options), executor);
        // Registered on the availability future, so listeners hear only once the check has
        // completed it.
        available.addListener(new ResultDispatcher(this, available, tag), executor);
    }

    public void recordFailure(String tag) {
        for (AdCallback listener : listeners) {
            listener.onAdError(tag);
        }
    }

    public void recordResult(FetchState show, String tag) {
        // Each listener fires when its own future completes. Shown, left-app and closed calls
        // arrive in the order the futures finish, not the order registered here.
        show.result.addListener(new ShowResultListener(this, tag), executor);
        show.ready.addListener(new ClickResultListener(this, tag), executor);
        show.closed.addListener(new CloseResultListener(this), executor);
    }
}
