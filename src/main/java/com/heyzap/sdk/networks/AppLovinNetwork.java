package com.heyzap.sdk.networks;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.ErrorCode;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.sdk.ads.NativeAdRequest;

import java.util.EnumSet;

/**
 * AppLovin, started with the config's "sdk_key": rewarded video through its incentivized
 * interstitial, and native ads. Each rewarded video load runs as an AppLovinRetryTask once the SDK
 * has started: an attempt that fails is reported and tried again after a growing wait, while the
 * ad format is held back from new loads for the retry interval.
 */
public class AppLovinNetwork extends NetworkAdapter {
    /**
     * The hold-back after a failed fetch, read through retryInterval; 4000 ms matches the first 4
     * second backoff wait.
     */
    static final long RETRY_INTERVAL_MILLIS = 4000;
    /**
     * Static, so the SDK from the last onStart is shared by every instance and by the native load
     * task.
     */
    static AppLovinSdk sdk;
    /**
     * Set by onStart and passed as the prerequisite of each rewarded video retry task.
     */
    final PendingFuture<Boolean> started = PendingFuture.create();
    final FetchThrottle fetchThrottle = new FetchThrottle();
    AppLovinIncentivizedInterstitial incentivized;

    @Override
    public String getName() {
        return "AppLovin";
    }

    @Override
    public String getCanonicalName() {
        return "applovin";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
        switch (flag) {
            case INCENTIVIZED:
                return EnumSet.of(AdFormat.INCENTIVIZED);
            case NATIVE:
                return EnumSet.of(AdFormat.NATIVE);
            default:
                return EnumSet.noneOf(AdFormat.class);
        }
    }

    @Override
    public void onInit() {
    }

    @Override
    protected void onStart() {
        // The SDK must exist before the interstitial is made from it, and both before started is
        // set, because started releases the waiting retry tasks.
        sdk = AppLovinSdk.getInstance(getConfiguration().getValue("sdk_key"), getContextReference().getContext());
        incentivized = AppLovinIncentivizedInterstitial.create(sdk);
        started.set(true);
    }

    @Override
    protected PendingFuture<AdLoadResult> fetch(FetchOptions options) {
        // Native loads skip the throttle and the started wait and go straight to the executor.
        if (options.getCreativeType() == CreativeType.NATIVE) {
            NativeAdRequest request = new NativeAdRequest();
            executor.execute(new AppLovinNativeLoadTask(this, request));
            PendingFuture<AdLoadResult> nativeAd = PendingFuture.create();
            // NativeFetchCallback turns the finished loadFuture into the AdLoadResult returned
            // here.
            request.loadFuture.addListener(new NativeFetchCallback(this, request.loadFuture, nativeAd), scheduledExecutor);
            return nativeAd;
        }
        // While the format is held back, fetch fails at once with NO_FILL and starts no load.
        if (fetchThrottle.isThrottled(AdFormat.INCENTIVIZED)) {
            return failure(ErrorCode.NO_FILL, "held back after a failed fetch");
        }
        PendingFuture<AdStatus> status = PendingFuture.create();
        // The task is not stored; it runs once started is met and reports into status.
        new AppLovinRetryTask(this, started, executor, AdFormat.INCENTIVIZED, status);
        PendingFuture<AdLoadResult> result = PendingFuture.create();
        // When status completes, AppLovinIncentivizedAd turns it into result, so callers get an
        // AdLoadResult and never the raw status.
        status.addListener(new AppLovinIncentivizedAd(this, status, result), scheduledExecutor);
        return result;
    }

    /**
     * One attempt: preloads the format's interstitial.
     */
    @SuppressWarnings("unchecked")
    PendingFuture<AdStatus> fetch(AdFormat format) {
        PendingFuture<AppLovinAdResult> result = PendingFuture.create();
        // A new future and listener for each attempt, so a retry never completes an earlier
        // attempt's future.
        incentivized.preload(new AppLovinLoadListener(result, incentivized, this));
        // An AppLovinAdResult is an AdStatus, and callers only read the future.
        return (PendingFuture<AdStatus>) (PendingFuture<?>) result;
    }

    /**
     * How long a format is held back after a failed fetch, in milliseconds.
     */
    long retryInterval() {
        return RETRY_INTERVAL_MILLIS;
    }

    /**
     * Called for each failed attempt; it logs the message and tracks "fetch_failed", so failure
     * must not be null.
     */
    void onFetchFailed(AdFormat format, FetchFailure failure) {
        Logger.warn("AppLovin - " + format + " not loaded: " + failure.getMessage());
        trackEvent("fetch_failed");
    }
}
