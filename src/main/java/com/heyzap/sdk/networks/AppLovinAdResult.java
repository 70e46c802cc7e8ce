/*
 * Outcome of one AppLovin load: either the loaded ad with its interstitial, or a failure with a
 * code and a message.
 */
package com.heyzap.sdk.networks;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.internal.ErrorCode;

class AppLovinAdResult extends AdStatus {

    public final AppLovinAd ad;
    public final AppLovinIncentivizedInterstitial interstitial;

    /**
     * Success form: the loaded ad, shown through its interstitial.
     */
    public AppLovinAdResult(AppLovinAd ad, AppLovinIncentivizedInterstitial interstitial) {
        super();
        this.ad = ad;
        this.interstitial = interstitial;
    }

    /**
     * Failure form: success is cleared, the failure is recorded, and ad and interstitial are null,
     * so readers must check success first.
     */
    public AppLovinAdResult(ErrorCode errorCode, String message) {
        super();
        this.failure = new FetchFailure(errorCode, message);
        this.success = false;
        this.ad = null;
        this.interstitial = null;
    }
}
