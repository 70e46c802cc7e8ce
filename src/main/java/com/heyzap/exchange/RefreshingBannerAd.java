package com.heyzap.exchange;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heyzap.common.ads.SettableFuture;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.view.BannerAd;
import com.heyzap.common.view.SizeListener;
import com.heyzap.internal.ActivityProvider;
import com.heyzap.internal.CreativeType;
import com.heyzap.sdk.ads.AdConfig;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * An exchange banner that refreshes itself: its container shows the current MRAID banner, and
 * REFRESH_SECONDS after each banner it asks the exchange for the next one, while the container is
 * attached and visible (else as soon as it is attached again). One fetch at a time.
 */
public class RefreshingBannerAd extends AbstractAd implements BannerAd {
    /**
     * Delay after each banner before the next refresh. Every refresh asks for WIDTH by HEIGHT.
     */
    static final long REFRESH_SECONDS = 30;
    static final int WIDTH = 320;
    static final int HEIGHT = 50;

    final AdFetcher fetcher;
    final String placement;
    final ScheduledExecutorService scheduler;
    final RefreshingBannerView container;
    /**
     * Non-null while a fetch is in flight; BannerRefreshCallback skips its run until finishRefresh
     * clears it.
     */
    volatile PendingFuture<AbstractAd> pendingFetch;
    /**
     * Starts visible. A refresh that comes while this is not VISIBLE is held as refreshDue.
     */
    volatile int visibility = View.VISIBLE;
    volatile MraidBannerAd current;
    /**
     * Set when a refresh came while the container was detached or hidden. The next attach runs it
     * at once.
     */
    volatile boolean refreshDue;
    /**
     * Once set, scheduleRefresh and BannerRefreshCallback both do nothing.
     */
    volatile boolean closed;

    RefreshingBannerAd(ActivityProvider activityProvider, AdFetcher fetcher, String placement, ScheduledExecutorService scheduler) {
        super(activityProvider);
        this.fetcher = fetcher;
        this.placement = placement;
        this.scheduler = scheduler;
        this.container = new RefreshingBannerView(this, activityProvider.getContext());
    }

    /**
     * Asks the exchange for a banner.
     */
    AdResultHolder fetch() {
        AdResultHolder holder = AdFactory.requestAd(activityProvider, fetcher, CreativeType.BANNER, placement, new AdConfig(), WIDTH, HEIGHT, false, ConfigProvider.getExecutor(), scheduler);
        // Recorded before the holder is returned, so a refresh that runs meanwhile sees the fetch
        // as pending.
        pendingFetch = holder.primaryResult;
        return holder;
    }

    /**
     * Shows the banner in the container in place of the one before; its clicks are the
     * refreshing banner's.
     */
    static void replaceBanner(RefreshingBannerAd banner, MraidBannerAd ad) {
        MraidBannerAd old = banner.current;
        // current changes before the UI task runs, so isReady and the size follow the new banner
        // at once. The old banner goes to the attach task.
        banner.current = ad;
        // The refreshing banner's readiness follows the new banner's.
        SettableFuture.forward(ad.ready, banner.ready, banner.scheduler);
        banner.activityProvider.getActivity().runOnUiThread(new BannerAttachTask(banner, ad, old));
    }

    void scheduleRefresh() {
        if (!closed) {
            scheduler.schedule(new BannerRefreshCallback(this), REFRESH_SECONDS, TimeUnit.SECONDS);
        }
    }

    /**
     * pendingFetch is cleared before scheduling, so the next refresh can fetch.
     */
    void finishRefresh() {
        pendingFetch = null;
        scheduleRefresh();
    }

    void onViewAttached() {
        // Cleared before running, so a second attach does not start another refresh.
        if (refreshDue) {
            refreshDue = false;
            scheduler.execute(new BannerRefreshCallback(this));
        }
    }

    /**
     * The first banner comes from the exchange adapter's fetch, the others from the refresh.
     */
    @Override
    public void load() {
    }

    @Override
    public void show(Activity activity) {
    }

    @Override
    public boolean isReady() {
        return current != null && current.isReady();
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public int getWidth() {
        // Until a banner is in place, width and height are WRAP_CONTENT.
        return current != null ? current.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getHeight() {
        return current != null ? current.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Takes the banner down and ends its refresh, whatever is passed.
     */
    @Override
    public boolean setVisible(boolean visible) {
        // Set before the UI task is posted, so any refresh still scheduled returns without
        // fetching.
        closed = true;
        if (current != null) {
            activityProvider.getActivity().runOnUiThread(new BannerCloseTask(this, current));
        }
        return true;
    }

    @Override
    public void setSizeListener(SizeListener listener) {
    }
}
