package com.heyzap.sdk.admob;

import com.google.android.gms.ads.AdListener;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.Adapter;

/**
 * Turns banner view callbacks into tracked events and holder future results.
 */
class BannerAdListener2 extends AdListener {
    final AdMobNetwork adapter;
    BannerAdHolder2 holder;
    Adapter listener;

    public BannerAdListener2(AdMobNetwork adapter, BannerAdHolder2 holder, Adapter adapter2) {
        this.adapter = adapter;
        this.holder = holder;
        this.listener = adapter2;
    }

    @Override public void onAdLoaded() {
        Logger.debug("Admob onAdLoaded");
        listener.trackEvent("banner-loaded");
        // The holder itself goes in as the banner, so a consumer gets the view through it.
        AdResult callbackState = new AdResult();
        callbackState.banner = holder;
        // This AdStatus is never stored, so setting success here has no effect.
        new AdStatus().success = true;
        // Completes the future taken at show time, unless the holder was reset before the load
        // finished.
        holder.loadEvents.set(callbackState);
    }

    @Override public void onAdFailedToLoad(int errorCode) {
        listener.trackEvent("banner-fetch_failed");
        FetchFailure failure = AdMobNetwork.fetchFailureFor(errorCode);
        holder.loadEvents.set(new AdResult(failure.getMessage(), failure.getErrorType()));
    }

    @Override public void onAdOpened() {
        listener.trackEvent("banner-click");
        // Opening the ad counts as a click.
        holder.clickEvents.set(Boolean.valueOf(true));
    }
}
