package com.heyzap.mediation.adapter;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.AuctionType;
import com.heyzap.mediation.AdContext;

/**
 * One ad network as the mediation sees it.
 */
public abstract class Adapter {

    public abstract String getName();

    /**
     * Subclasses override this only for another auction type.
     */
    public AuctionType getAuctionType() {
        return AuctionType.MONETIZATION;
    }

    /**
     * Options for a creative type, such as a custom placement id, used by its later fetches.
     */
    public abstract void addOptions(FetchOptions options);

    /**
     * Whether the network serves the ad unit of the options.
     */
    public abstract boolean supports(DisplayOptions options);

    /**
     * Whether a loaded ad for the options is ready to show.
     */
    public abstract boolean matches(DisplayOptions options);

    /**
     * Loads an ad for the options unless one is loaded or loading; the future tells the outcome.
     */
    public abstract PendingFuture<AdStatus> fetch(DisplayOptions options);

    /**
     * Shows the ad that the waterfall selected in the context.
     */
    public abstract FetchState show(AdRequest request, AdContext context, DisplayOptions options);

    /**
     * Whether the network's SDK is in the app; the SDK's own networks always are.
     */
    public boolean isInstalled() {
        return true;
    }

    /**
     * The version of the network's SDK; none for the SDK's own networks.
     */
    public String getVersion() {
        return null;
    }

    /**
     * Reports an ad event of this network (available, show, click, dismiss, ...).
     */
    public abstract void trackEvent(String event);
}
