/*
 * Holds fetch and display state for one placement. fetch builds an AdRequest through
 * RequestBuilder and routes its results to an AdFetchHandler, which attaches the first returned ad
 * as currentAd. show then launches that ad on the UI thread through ActivityLauncher, so fetch
 * must complete before show has anything to display. The listener setters never leave a listener
 * null, so callbacks are invoked without null checks.
 */
package com.heyzap.house.request;

import android.app.Activity;
import android.content.Context;

import com.heyzap.common.network.NetworkUtils;
import com.heyzap.house.model.Ad;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;
import com.heyzap.internal.Logger;
import com.heyzap.sdk.ads.AdCallback;
import com.heyzap.sdk.ads.AdStatusListener;

import java.util.EnumSet;
import java.util.HashMap;

public class AdController {
    /**
     * Shared no-op listeners used as the initial values and as the fallback when a setter receives
     * null.
     */
    public static AdCallback defaultAdListener = new NullAdListener();
    public static AdStatusListener defaultStatusListener = new NullStatusListener();

    /**
     * Package-visible so that AdFetchHandler can check whether an ad is already attached.
     */
    Ad currentAd;
    private String placement;
    private Boolean cacheOnly = false;
    private Integer campaignId;
    private Integer creativeId;
    private String tag = null;
    private AdCallback adListener = defaultAdListener;
    private AdStatusListener statusListener = defaultStatusListener;
    private AuctionType auctionType = null;
    boolean incentivized = false;
    boolean cancelled = false;
    /**
     * This default is always replaced by the constructor's argument.
     */
    private EnumSet<CreativeType> flags = EnumSet.of(CreativeType.STATIC);
    private HashMap<String, Object> extras = new HashMap<>();

    public AdController(EnumSet<CreativeType> flags, String placement) {
        this.placement = placement;
        this.flags = flags;
    }

    /**
     * Passing null restores the shared no-op listener instead of storing null.
     */
    public void setAdListener(AdCallback adListener) {
        if(adListener != null) {
            this.adListener = adListener;
        } else {
            this.adListener = defaultAdListener;
        }
    }

    public void setStatusListener(AdStatusListener statusListener) {
        if(statusListener != null) {
            this.statusListener = statusListener;
        } else {
            this.statusListener = defaultStatusListener;
        }

    }

    public AdCallback getAdListener() {
        return adListener;
    }

    public AdStatusListener getStatusListener() {
        return statusListener;
    }
    /**
     * Links the ad back to this controller. If the ad already reports ready, the listener's
     * onAdDismissed is called with this controller's placement.
     */
    void attachAd(Ad ad) {
        this.currentAd = ad;
        this.currentAd.setAdController(this);
        if (this.currentAd.isReady()) {
            this.getAdListener().onAdDismissed(this.getPlacement());
        }
    }

    public void fetch(Context context) {
        AdRequest request = RequestBuilder.buildRequest(this);
        request.setListener(new AdFetchHandler(this));
        request.fetch(context);
    }

    public void show(Activity activity, AdFormat format, String placement) {
        // Connectivity is checked before anything else. The error is reported with the
        // controller's own placement, not the placement argument.
        if(!NetworkUtils.isConnected(activity)) {
            //Failure, no network connectivity
            Logger.error("NO CONNECTIVITY");
            this.adListener.onAdError(this.placement);
            return;
        }


        // When no ad has been attached yet, show returns without calling any listener.
        if(currentAd != null) {
            Boolean canDisplay = currentAd.isReady();
            // An interstitial is shown even when the ad is not ready. For example, with isReady()
            // false and INTERSTITIAL, the ad launches; with isReady() false and any other format,
            // onAdError is called with the placement argument.
            if (!canDisplay && format.equals(AdFormat.INTERSTITIAL)) {
                canDisplay = true;
            }

            if (canDisplay) {
                // The controller, format and placement from this call overwrite whatever the ad
                // carried from the fetch.
                currentAd.setAdController(this);
                currentAd.setFormat(format);
                currentAd.setPlacement(placement);
                AdRequest.setActivity(activity);

                launchAd(activity, currentAd);
            } else {
                this.adListener.onAdError(placement);
            }
        }
    }

    private static void launchAd(Activity activity, Ad ad) {
        // runOnUiThread queues the launcher if called from another thread, or runs it immediately
        // if already on the UI thread.
        activity.runOnUiThread(new ActivityLauncher(ad, activity));
    }

    public void setAuctionType(AuctionType auctionType){
        this.auctionType = auctionType;
    }


    /*
    Public getters
     */

    public String getPlacement() {
        return placement;
    }

    public Boolean getCacheOnly() {
        return cacheOnly;
    }

    public AuctionType getAuctionType() { return auctionType; }

    public boolean isIncentivized() {
        return incentivized;
    }

    public EnumSet<CreativeType> getFlags() {
        return flags;
    }

    public Integer getCreativeId() {
        return creativeId;
    }

    public Integer getCampaignId() {
        return campaignId;
    }
}
