/*
 * Holds one AdColony interstitial and a fetch status future that starts pending. The listener
 * stores the ad before it completes the status, and onExpiring swaps in a new holder rather than
 * resetting this one.
 */
package com.heyzap.sdk.networks;

import com.adcolony.sdk.AdColonyInterstitial;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;

class AdHolder extends FetchState {
    final AdColonyAdapter parent;

    public final PendingFuture<AdStatus> fetchStatus;

    public AdColonyInterstitial getAd() {
        return ad;
    }

    public void setAd(AdColonyInterstitial ad) {
        this.ad = ad;
    }

    private AdColonyInterstitial ad = null;

    AdHolder(AdColonyAdapter parent) {
        this.parent = parent;
        this.fetchStatus = PendingFuture.create();
    }
}
