/*
 * Completes the task's NativeAdRequest.loadFuture with one AdStatus per load: the wrapped ad on
 * success, or a mapped failure otherwise.
 */
package com.heyzap.sdk.networks;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.internal.ErrorCode;

import java.util.List;

/**
 * Receives AppLovin native load results for its loader.
 * The first ad loaded, or the failure, completes the loader's request.
 */
class AppLovinNativeLoadListener implements AppLovinNativeAdLoadListener {

    final AppLovinNativeLoadTask loader;

    AppLovinNativeLoadListener(AppLovinNativeLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeAdsLoaded(List<AppLovinNativeAd> ads) {
        AdStatus status = new AdStatus();
        // The task asks for exactly one ad, so only the first entry is used.
        status.setNativeAd(new AppLovinNativeAdWrapper(ads.get(0)));
        loader.adRequest.loadFuture.set(status);
    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        // For example, code 7 becomes INTERNAL with the message "error 7"; only NO_FILL keeps its
        // own status.
        loader.adRequest.loadFuture.set(errorCode == AppLovinErrorCodes.NO_FILL
                ? AdStatus.NO_FILL : new AdStatus(ErrorCode.INTERNAL, "error " + errorCode));
    }
}
