package com.heyzap.sdk.ads;

import com.heyzap.common.ads.Callback;

/**
 * Reports an impression or a click of a native ad as an event of the network that loaded it.
 */
@SuppressWarnings("rawtypes")
class NativeEventTracker implements Callback {
    /**
     * Raw type, so one class serves both Callback<AdResult> and Callback<Boolean>; the value is
     * not read.
     */
    final NativeAdData ad;
    final String event;

    NativeEventTracker(NativeAdData ad, String event) {
        this.ad = ad;
        this.event = event;
    }

    @Override
    public void onResult(Object value) {
        // A result that arrives before setNetwork is dropped, not queued.
        if (ad.getNetwork() != null) {
            ad.getNetwork().trackEvent(event);
        }
    }
}
