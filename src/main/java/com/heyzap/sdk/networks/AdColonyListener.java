/*
 * Turns AdColony interstitial callbacks into adapter events and into the state of one AdHolder. A
 * fill stores the ad and completes the holder's fetch status with SUCCESS, no fill completes it
 * with NO_FILL, and closing sets the holder's closed flag. Expiry works instead on the parent
 * adapter's shared maps: it installs a fresh holder for the zone's format and fetches again.
 */
package com.heyzap.sdk.networks;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.internal.AdFormat;
import com.heyzap.mediation.adapter.Adapter;

class AdColonyListener extends AdColonyInterstitialListener {
    private final Adapter callback;
    private final AdHolder adHolder;
    final AdColonyAdapter parent;

    AdColonyListener(AdColonyAdapter parent, AdHolder adHolder, Adapter callback) {
        this.parent = parent;
        this.adHolder = adHolder;
        this.callback = callback;
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        this.callback.trackEvent("show");
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        this.callback.trackEvent("dismiss");
        this.adHolder.closed.set(true);
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        // The ad is stored before the status is set, so a listener woken by the status sees it.
        this.callback.trackEvent("available");
        this.adHolder.setAd(ad);
        this.adHolder.fetchStatus.set(AdStatus.SUCCESS);
    }

    // Replaces the expired ad's state and fetches a new ad for its format.
    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        String zoneId = ad.getZoneID();
        // A zone with no entry in zoneFormats is skipped, so an expiring ad from that zone starts
        // no new fetch.
        if(parent.zoneFormats.get(zoneId) != null){
            AdFormat adType = parent.formatResolver.resolve(parent.zoneFormats.get(zoneId));
            this.parent.fetchStates.put(adType, new AdHolder(parent));
            this.parent.fetch(adType);
        }

    }


    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        this.adHolder.fetchStatus.set(AdStatus.NO_FILL);
    }
}
