/*
 * onInit reads up to four ad unit ids, keyed by lower-case creative type names, and
 * adUnitsForCreativeType offers a format only for a type that got an id. fetch branches on the
 * creative type. Interstitials load through InterstitialLoadTask on the executor. Rewarded video
 * uses a new RewardedVideoListener on the shared RewardedVideoAd. A banner completes at once with
 * a BannerFactory around an unloaded holder. Natives build a Google AdLoader whose outcome lands
 * in a NativeAdRequest. onStart creates the rewarded instance that the rewarded branch needs, so
 * it must come first.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.sdk.ads.AdSizeSpec;
import com.heyzap.sdk.ads.NativeAdRequest;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Google Mobile Ads: interstitials ("static" ad unit id in the config), rewarded video
 * ("incentivized"), banners ("banner") and native ads ("native"). A banner loads as it is shown.
 */
public class AdMobNetwork extends NetworkAdapter {
    /**
     * Holds an entry only for a type whose config key had a value.
     */
    final Map<CreativeType, String> adUnitIds = new EnumMap<CreativeType, String>(CreativeType.class);
    /**
     * Null until onStart runs.
     */
    RewardedVideoAd rewardedVideoAd;
    /**
     * Whether the last rewarded video load has ended (closed or failed).
     */
    final AtomicBoolean loadFinished = new AtomicBoolean(true);

    @Override
    public String getName() {
        return "AdMob";
    }

    @Override
    public boolean isInstalled() {
        return DisplayUtils.classExists("com.google.android.gms.ads.MobileAds");
    }

    @Override
    public String getVersion() {
        return MobileAds.getVersionString();
    }

    @Override
    public String getCanonicalName() {
        return "admob";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
        // For example, BANNER without a "banner" key returns an empty set before reaching the
        // switch.
        if (!adUnitIds.containsKey(flag)) {
            return EnumSet.noneOf(AdFormat.class);
        }
        switch (flag) {
            case STATIC:
                return EnumSet.of(AdFormat.INTERSTITIAL);
            case INCENTIVIZED:
                return EnumSet.of(AdFormat.INCENTIVIZED);
            case BANNER:
                return EnumSet.of(AdFormat.BANNER);
            case NATIVE:
                return EnumSet.of(AdFormat.NATIVE);
            default:
                return EnumSet.noneOf(AdFormat.class);
        }
    }

    @Override
    public void onInit() {
        for (CreativeType flag : EnumSet.of(CreativeType.STATIC, CreativeType.INCENTIVIZED, CreativeType.BANNER, CreativeType.NATIVE)) {
            // The key is the lower-case enum name, e.g. STATIC reads "static".
            String id = getConfiguration().getValue(flag.name().toLowerCase());
            if (id != null) {
                adUnitIds.put(flag, id);
            }
        }
    }

    @Override
    protected void onStart() {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContextReference().getContext());
    }

    @Override
    protected PendingFuture<AdLoadResult> fetch(FetchOptions options) {
        switch (options.getCreativeType()) {
            case STATIC:
                PendingFuture<AdLoadResult> result = PendingFuture.create();
                // A custom placement id from the options takes precedence over the configured one.
                String id = options.getCustomPlacementId() != null ? options.getCustomPlacementId() : adUnitIds.get(CreativeType.STATIC);
                executor.execute(new InterstitialLoadTask(this, id, result));
                return result;
            case INCENTIVIZED:
                // Cleared before the load starts, so it reads false from here until that load
                // ends.
                loadFinished.set(false);
                // A new listener per fetch gives each load its own result future while they all
                // share one RewardedVideoAd.
                RewardedVideoListener listener = new RewardedVideoListener(this, rewardedVideoAd);
                executor.execute(new RewardedLoadTask(this, listener));
                return listener.getLoadResult();
            case BANNER:
                PendingFuture<AdLoadResult> banner = PendingFuture.create();
                // No network request happens here: the load result is ready at once, and the
                // banner loads only when it is shown.
                banner.set(new AdLoadResult(this, new BannerFactory(this, new AdMobBannerHolder(getContextReference().getContext(), null))));
                return banner;
            case NATIVE:
                NativeAdRequest request = new NativeAdRequest();
                NativeAdListener nativeListener = new NativeAdListener(this, request, this);
                // One listener is registered for both native kinds and as the ad listener, so
                // every outcome reaches the same request.
                AdLoader loader = new AdLoader.Builder(getContextReference().getContext(), adUnitIds.get(CreativeType.NATIVE))
                        .forAppInstallAd(nativeListener).forContentAd(nativeListener).withAdListener(nativeListener).build();
                executor.execute(new NativeLoadTask(this, loader));
                PendingFuture<AdLoadResult> nativeAd = PendingFuture.create();
                // NativeFetchCallback runs on scheduledExecutor once loadFuture is done and
                // completes nativeAd from it.
                request.loadFuture.addListener(new NativeFetchCallback(this, request.loadFuture, nativeAd), scheduledExecutor);
                return nativeAd;
            default:
                // Any other type, e.g. VIDEO, is answered with a configuration failure.
                return failure(ErrorCode.CONFIGURATION_ERROR, "not supported");
        }
    }

    /**
     * The Google Mobile Ads size of a banner size: MATCH_PARENT and WRAP_CONTENT are its FULL_WIDTH
     * and AUTO_HEIGHT.
     */
    static AdSize getAdMobAdSize(AdSizeSpec size) {
        return new AdSize(size.getWidth(), size.getHeight());
    }

    /**
     * Each call returns a new builder, so requests do not share settings.
     */
    AdRequest.Builder getAdRequestBuilder() {
        return new AdRequest.Builder();
    }

    /**
     * The failure of a Google Mobile Ads error code.
     */
    static FetchFailure fetchFailureFor(int errorCode) {
        // Code 1 is CONFIGURATION_ERROR, code 2 is an INTERNAL network error, ERROR_CODE_NO_FILL
        // is NO_FILL, and anything else is INTERNAL.
        switch (errorCode) {
            case 1:
                return new FetchFailure(ErrorCode.CONFIGURATION_ERROR, "invalid request");
            case 2:
                return new FetchFailure(ErrorCode.INTERNAL, "network error");
            case AdRequest.ERROR_CODE_NO_FILL:
                return new FetchFailure(ErrorCode.NO_FILL, "no fill");
            default:
                return new FetchFailure(ErrorCode.INTERNAL, "internal error");
        }
    }
}
