package com.heyzap.mediation;

import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.concurrent.TaskScheduler;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.adapter.NetworkAdapter;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps ads loaded ahead of their show: each request or show recorded by the counter starts a
 * refresh pass, in which every auto-fetching network loads the ad units asked for so far that it
 * has no ad for. A failed load is tried again on a pass a while later.
 */
public class CacheManager {
    static final long FETCH_TIMEOUT_MILLIS = 30000;
    static final long RETRY_SECONDS = 30;

    final ScheduledExecutorService executor;
    private final List<NetworkAdapter> adapters;
    private final ShowCounter counter;
    private final TaskScheduler scheduler;
    private final AtomicBoolean retryScheduled = new AtomicBoolean(false);

    public CacheManager(List<NetworkAdapter> adapters, ShowCounter counter, TaskScheduler scheduler, ScheduledExecutorService executor) {
        this.adapters = adapters;
        this.counter = counter;
        this.scheduler = scheduler;
        this.executor = executor;
        // Every count change recorded by the counter triggers a refresh on the executor.
        counter.addCallback(new CacheRefreshTask(this), executor);
    }

    public void refresh() {
        // Cleared first, so a load that fails during this pass can schedule the next one.
        retryScheduled.set(false);
        for (AdFormat format : AdFormat.values()) {
            // Ad units never requested or shown are not preloaded.
            if (counter.getCount(format) == 0) {
                continue;
            }
            DisplayOptions options = DisplayOptions.builder(format).build();
            for (NetworkAdapter adapter : adapters) {
                // A network that already has a ready ad for the unit is skipped.
                if (adapter.isAutoFetchEnabled() && adapter.supports(options) && !adapter.matches(options)) {
                    new FetchTask(this, scheduler, executor, new FetchRequest(adapter, options, FETCH_TIMEOUT_MILLIS)).start();
                }
            }
        }
    }

    /**
     * One later pass, however many loads failed.
     */
    void onFetchFailed() {
        // Only the first failure since the last pass schedules a pass. Later failures are folded
        // into it.
        if (retryScheduled.compareAndSet(false, true)) {
            executor.schedule(new CacheRefreshTask(this), RETRY_SECONDS, TimeUnit.SECONDS);
        }
    }
}
