/*
 * Turns Google AdListener callbacks for one banner into tracking events on the owner and into
 * values on the holder's futures. The holder's fields are read at each callback, so after a reset
 * the holder's fresh futures receive the values.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.AdListener;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.Adapter;

class AdMobBannerListener extends AdListener {
    final AdMobNetwork adapter;
    AdMobBannerHolder holder;
    Adapter owner;

    public AdMobBannerListener(AdMobNetwork adapter, AdMobBannerHolder holder, Adapter owner) {
        this.adapter = adapter;
        this.holder = holder;
        this.owner = owner;
    }

    @Override public void onAdLoaded() {
        Logger.debug("Admob onAdLoaded");
        owner.trackEvent("banner-loaded");
        // The holder itself goes in as the banner, so a consumer gets the view through it.
        AdResult callbackState = new AdResult();
        callbackState.banner = holder;
        holder.loadEvents.set(callbackState);
    }

    @Override public void onAdFailedToLoad(int errorCode) {
        owner.trackEvent("banner-fetch_failed");
        // For example, errorCode 1 becomes CONFIGURATION_ERROR "invalid request", and any code not
        // listed becomes INTERNAL.
        FetchFailure failure = AdMobNetwork.fetchFailureFor(errorCode);
        holder.loadEvents.set(new AdResult(failure.getMessage(), failure.getErrorType()));
    }

    @Override public void onAdOpened() {
        // Opening the ad counts as a click, both for tracking and for clickEvents.
        owner.trackEvent("banner-click");
        holder.clickEvents.set(Boolean.valueOf(true));
    }
}
