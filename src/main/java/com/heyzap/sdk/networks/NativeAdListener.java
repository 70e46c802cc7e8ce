/*
 * Feeds native ad outcomes into the futures of a NativeAdRequest. Either load callback wraps the
 * received ad in the matching NativeAdData wrapper inside a successful AdStatus. A load failure
 * maps the integer error code to a fetch failure, and an open sets the click future. pendingAd is
 * the state carried from a load to a later open.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.sdk.ads.NativeAdRequest;

/*
 * Receives loaded events, failure events, and click events for native ads.
 * OnAppInstallAdLoaded and OnContentAdLoaded are used to receive load events.
 * Failure events are handled by AdListener.onAdFailedToLoad, click events by AdListener.onAdOpened.
 */
class NativeAdListener extends AdListener implements OnAppInstallAdLoadedListener, OnContentAdLoadedListener {
    private NativeAdRequest holder;
    /**
     * This is the last successfully loaded ad. It is null before any success, and onAdOpened
     * checks for that.
     */
    private AdStatus pendingAd;
    final AdMobNetwork adapter;
    private AdMobNetwork parentAdapter;

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        pendingAd = new AdStatus();
        pendingAd.setNativeAd(new NativeContentAdWrapper(adapter, nativeContentAd));
        pendingAd.success = true;
        // The load future is completed with the successful status; the app-install path below does
        // the same with its own wrapper.
        holder.loadFuture.set(pendingAd);
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        pendingAd = new AdStatus();
        pendingAd.setNativeAd(new NativeAppInstallAdWrapper(adapter, nativeAppInstallAd));
        pendingAd.success = true;
        holder.loadFuture.set(pendingAd);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The code is translated by AdMobNetwork.fetchFailureFor. pendingAd is left untouched, so
        // an earlier success is kept.
        holder.loadFuture.set(new AdStatus(AdMobNetwork.fetchFailureFor(errorCode)));
    }

    @Override
    public void onAdOpened() {
        holder.clickFuture.set(Boolean.valueOf(true));
        // An open with no earlier successful load only sets the click future.
        if(pendingAd != null){
            // The closedFlag of the wrapped ad from the last load is set to true.
            pendingAd.getNativeAd().closedFlag.set(Boolean.valueOf(true));
        }
    }

    public NativeAdListener(AdMobNetwork adapter, NativeAdRequest holder, AdMobNetwork parentAdapter) {
        this.adapter = adapter;

        this.holder = holder;
        this.parentAdapter = parentAdapter;
    }
}
