package com.heyzap.sdk.ads;

import android.view.View;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.Callback;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.mediation.adapter.Adapter;

/**
 * A loaded native ad of one network: its texts and images for the publisher to lay out. Each
 * impression and click that the publisher reports (displayCallback, clickCallback) is reported as
 * an event of the network that loaded it.
 */
public abstract class NativeAdData implements AdLoader {
    /**
     * One state per ad; show returns this same instance on every call.
     */
    private final FetchState state = new FetchState();
    private Adapter network;
    /**
     * The strings "show" and "click" are passed to the network's trackEvent as they stand.
     */
    public final Callback<AdResult> displayCallback = new NativeEventTracker(this, "show");
    public final Callback<Boolean> clickCallback = new NativeEventTracker(this, "click");
    /**
     * The same future as state.closed, so it completes with the state that show returns.
     */
    public final PendingFuture<Boolean> closedFlag = state.closed;

    public abstract String getTitle();

    public abstract String getBody();

    public abstract AdImage getIcon();

    public abstract AdImage getCoverImage();

    public abstract AdImage getAdChoicesImage();

    public abstract String getCallToAction();

    public abstract FetchFailure getFetchFailure();

    /**
     * The network's own ad object.
     */
    public abstract Object getNativeAd();

    public abstract void registerView(View view);

    public abstract void trackImpression(View view);

    public abstract void destroy();

    public String getHeadline() {
        return getTitle();
    }

    public AdImage getImage() {
        return getCoverImage();
    }

    public AdImage getLogo() {
        return getAdChoicesImage();
    }

    /**
     * The URL a click opens, for an ad whose network leaves the click to the publisher; none here.
     */
    public String getClickUrl() {
        return null;
    }

    /**
     * An impression reported this way carries no view.
     */
    public void notifyDisplayed() {
        trackImpression(null);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void handleClick(View view) {
    }

    /**
     * The network that loaded the ad.
     */
    public void setNetwork(Adapter network) {
        // Until this is set, displayCallback and clickCallback report nothing.
        this.network = network;
    }

    Adapter getNetwork() {
        return network;
    }

    /**
     * A native ad is laid out by the publisher: its state is what the publisher reports.
     */
    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
        return state;
    }

    @Override
    public void setListener(AdLoaderListener listener) {
    }
}
