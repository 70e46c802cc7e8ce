/*
 * Completes a pending AppLovin load result from the SDK's load callbacks. A received ad is tracked
 * as "available" and stored together with the interstitial this listener was built with. A failure
 * is stored as a failed result and tracks no event. Whoever holds the future sees exactly one of
 * these outcomes.
 */
package com.heyzap.sdk.networks;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.adapter.Adapter;

class AppLovinLoadListener implements AppLovinAdLoadListener {

    private final PendingFuture<AppLovinAdResult> resultFuture;
    private final AppLovinIncentivizedInterstitial interstitial;
    private final Adapter callback;

    public AppLovinLoadListener(PendingFuture<AppLovinAdResult> resultFuture, AppLovinIncentivizedInterstitial interstitial, Adapter callback) {
        this.resultFuture = resultFuture;
        this.interstitial = interstitial;
        this.callback = callback;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        callback.trackEvent("available");
        resultFuture.set(new AppLovinAdResult(ad, interstitial));
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Only NO_FILL keeps its meaning; any other SDK code becomes INTERNAL with the raw code in
        // the message, e.g. code 5 gives "error 5".
        if (errorCode == AppLovinErrorCodes.NO_FILL) {
            resultFuture.set(new AppLovinAdResult(ErrorCode.NO_FILL, "no fill"));
        } else {
            resultFuture.set(new AppLovinAdResult(ErrorCode.INTERNAL, "error " + errorCode));
        }
    }
}
