/*
 * AdMob interstitial listener that turns load callbacks into a single AdLoadResult future and
 * display callbacks into FetchState signals. A successful load completes the future with an
 * InterstitialShowHandler that shares this listener's FetchState, so the handler can see the later
 * open, close and leave-app signals. A failed load completes the future with a failure mapped from
 * AdMob's error code. Every callback also records a tracking event on the network.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.mediation.adapter.AdLoadResult;

class AdMobInterstitialListener extends AdListener
{
    final InterstitialAd interstitialAd;
    final AdMobNetwork network;
    final FetchState events;
    final PendingFuture<AdLoadResult> loadResult;
    
    public AdMobInterstitialListener(final AdMobNetwork network, final InterstitialAd interstitialAd) {
        super();
        // Created before the future and handed to the show handler on load, so both refer to the
        // same state object.
        this.events = new FetchState(true);
        this.loadResult = PendingFuture.create();
        this.network = network;
        this.interstitialAd = interstitialAd;
    }
    
    public PendingFuture<AdLoadResult> getLoadResult() {
        return this.loadResult;
    }
    
    @Override
    public void onAdLoaded() {
        this.network.trackEvent("available");
        // The show handler is built from the same interstitial this listener was created for.
        this.loadResult.set(new AdLoadResult(this.network, new InterstitialShowHandler(this.network, this.interstitialAd, this.events)));
    }
    
    @Override
    public void onAdFailedToLoad(final int n) {
        this.network.trackEvent("fetch_failed");
        // fetchFailureFor translates AdMob's integer error code into the failure the result
        // carries.
        this.loadResult.set(new AdLoadResult(this.network, AdMobNetwork.fetchFailureFor(n)));
    }
    
    @Override
    public void onAdOpened() {
        this.network.trackEvent("show");
        // Opening the ad completes the result signal with a default AdResult.
        this.events.result.set(new AdResult());
    }
    
    @Override
    public void onAdClosed() {
        this.network.trackEvent("dismiss");
        this.events.closed.set(Boolean.valueOf(true));
    }
    
    @Override
    public void onAdLeftApplication() {
        this.network.trackEvent("click");
        // Leaving the app is tracked as a click and completes the ready signal.
        this.events.ready.set(Boolean.valueOf(true));
    }
}
