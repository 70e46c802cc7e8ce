package com.heyzap.sdk.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.view.BannerAd;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.Placements;
import com.heyzap.mediation.MediationManager;

/**
 * A banner the publisher adds to a layout: load asks the mediation's banner waterfall for an ad and
 * shows it, and each shown banner is refreshed with a new one after REFRESH_MILLIS, until the view
 * is destroyed. Does nothing until the SDK is started.
 */
public class BannerAdView extends FrameLayout {
    /**
     * 30000 ms, that is, 30 seconds between a shown banner and the next fetch.
     */
    static final long REFRESH_MILLIS = 30000;

    final Activity activity;
    private final AdConfig config;
    private final BannerRefreshTask refreshTask = new BannerRefreshTask(this);
    private BannerAdListener listener;
    /**
     * Until load(tag) is called, requests use Placements.DEFAULT.
     */
    private String tag = Placements.DEFAULT;
    BannerAd currentAd;
    BannerAd previousAd;
    /**
     * Set only by destroy(). fetch() checks it, so no request starts afterwards.
     */
    boolean isDestroyed;

    public BannerAdView(Activity activity) {
        this(activity, new AdConfig());
    }

    public BannerAdView(Activity activity, AdConfig config) {
        super(activity);
        this.activity = activity;
        this.config = config;
    }

    public void setBannerListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(Placements.DEFAULT);
    }

    public void load(String tag) {
        this.tag = tag;
        fetch();
    }

    /**
     * Asks for a banner; the result and the clicks are heard on the main thread.
     */
    void fetch() {
        MediationManager manager = MediationManager.getInstance();
        // Checked on every fetch, refreshes included. A fetch skipped here reaches no listener.
        if (isDestroyed || !SdkEnabled.isStarted() || manager.isAdsDisabled()) {
            return;
        }
        AdRequest request = new AdRequest(AdFormat.BANNER, tag, activity);
        request.setConfig(config);
        // Results and clicks are delivered through manager.mainExecutor.
        request.setExecutor(manager.mainExecutor);
        request.addFetchListener(new BannerResultHandler(this, true));
        request.addShowListener(new BannerClickHandler(this));
        manager.requestAd(request);
    }

    void scheduleRefresh() {
        // Removing the task first keeps at most one refresh pending, however often this is called.
        removeCallbacks(refreshTask);
        postDelayed(refreshTask, REFRESH_MILLIS);
    }

    /**
     * Shows the banner in place of the one before, which is taken down.
     */
    void showAd(BannerAd ad) {
        removeAllViews();
        View view = ad.getView();
        // A view can have only one parent. addView throws IllegalStateException if it still has
        // one.
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(ad.getWidth(), ad.getHeight(), Gravity.CENTER));
        // The previous ad is hidden unless the same ad is shown again.
        if (previousAd != null && previousAd != ad) {
            previousAd.setVisible(false);
        }
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    void reportError(ErrorMessageProvider error) {
        if (listener != null) {
            listener.onError(this, error);
        }
    }

    void reportClick() {
        if (listener != null) {
            listener.onClick(this);
        }
    }

    /**
     * Takes the banner down for good.
     */
    public void destroy() {
        isDestroyed = true;
        // The pending refresh is dropped, and isDestroyed stops any fetch that still runs.
        removeCallbacks(refreshTask);
        removeAllViews();
        if (currentAd != null) {
            currentAd.setVisible(false);
        }
    }
}
