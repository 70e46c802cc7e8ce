package com.heyzap.common.vast;

import android.app.Activity;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.ads.SettableFuture;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.internal.ActivityProvider;

/**
 * Plays one VAST ad: reads the VAST document at its URL, caches the video, then plays it over the
 * host's activity. The show's state hears the playback's start (result), its completion (shown:
 * true once watched to the end, false when closed early) and its close; an error ends the status
 * ("vast_" and the error code).
 */
public class VastManager {
    final ActivityProvider host;
    final VastCallback callback = new VastCallbackImpl(this);
    VastModel vast;
    final PendingFuture<AdStatus> statusObserver = PendingFuture.create();
    final PendingFuture<Boolean> cachedObserver = PendingFuture.create();
    final SettableFuture<Boolean> playingObserver = SettableFuture.create();
    final PendingFuture<Boolean> completeObserver;
    final SettableFuture<AdResult> playbackResult;
    final PendingFuture<Boolean> closedObserver;

    public VastManager(ActivityProvider host, FetchState state) {
        this.host = host;
        // These futures belong to the fetch state. Completing them here is seen by whoever holds
        // that state.
        this.completeObserver = state.shown;
        this.playbackResult = state.result;
        this.closedObserver = state.closed;
    }

    public ResultFuture<AdStatus> getStatus() {
        return statusObserver;
    }

    public void load(String adUrl) {
        // Reading the VAST document and caching the video use the network, so they run on the
        // shared pool.
        ConfigProvider.getExecutor().execute(new ParseAndCacheTask(this, adUrl));
    }

    /**
     * The video is cached: plays it, or reports that it cannot when there is no activity.
     */
    void startPlayback() {
        // Reported before the activity check, so the cached signal fires even when playback cannot
        // start.
        callback.onCached();
        Activity activity = host.getActivity();
        if (activity == null) {
            // With no activity to play over, an unknown error is reported through the pool.
            ConfigProvider.getExecutor().execute(new UnknownErrorTask(this));
        } else {
            // The player builds views, which must be done on the activity's UI thread.
            activity.runOnUiThread(new VastPlayer(this, activity));
        }
    }

    static void reportError(VastManager manager, VastErrorCode error) {
        // Error reports run on the pool, off the caller's thread.
        ConfigProvider.getExecutor().execute(new ErrorReportTask(manager, error));
    }
}
