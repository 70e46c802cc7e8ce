/*
 * Passes a finished native-ad load on to its MediationNativeAd. If the load fails, the ad's
 * listener gets a NO_FILL failure carrying the cause's message. If it succeeds, the data is stored
 * on the ad, the load is announced, and the event listener is told which kind of Google native ad
 * arrived.
 */
package com.heyzap.sdk.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.ErrorCode;

/**
 * Hands a native load's outcome to the ad and its listeners.
 */
class NativeAdLoadRunnable implements Runnable {
    final MediationNativeAd ad;
    final PendingFuture<NativeAdData> future;

    NativeAdLoadRunnable(MediationNativeAd ad, PendingFuture<NativeAdData> future) {
        this.ad = ad;
        this.future = future;
    }

    @Override
    public void run() {
        NativeAdData data;
        try {
            data = future.get();
        } catch (Exception e) {
            // A wrapped exception is unwrapped so the message reported is the load's own; the
            // exception itself is used when it has no cause.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (ad.listener != null) {
                ad.listener.onError(new FetchFailure(ErrorCode.NO_FILL, cause.getMessage()));
            }
            return;
        }
        // The data is stored before onAdLoaded so a listener that reads the ad already finds it
        // filled.
        ad.setNativeAd(data);
        if (ad.listener != null) {
            ad.listener.onAdLoaded(ad);
        }
        Object raw = data.getNativeAd();
        // At most one event callback fires; a raw ad of any other type, such as an AppLovin native
        // ad, triggers neither.
        if (ad.eventListener != null && raw instanceof NativeAppInstallAd) {
            ad.eventListener.onAppInstallAdLoaded(ad, (NativeAppInstallAd) raw);
        } else if (ad.eventListener != null && raw instanceof NativeContentAd) {
            ad.eventListener.onContentAdLoaded(ad, (NativeContentAd) raw);
        }
    }
}
