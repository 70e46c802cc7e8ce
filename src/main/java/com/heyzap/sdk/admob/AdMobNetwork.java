package com.heyzap.sdk.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.AdFlag;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Google Mobile Ads: interstitials ("static" ad unit id in the config) and rewarded video
 * ("incentivized").
 */
public class AdMobNetwork extends NetworkAdapter {
    final Map<AdFlag, String> adUnitIds = new EnumMap<AdFlag, String>(AdFlag.class);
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
    public String getCanonicalName() {
        return "admob";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(AdFlag flag) {
        if (!adUnitIds.containsKey(flag)) {
            return EnumSet.noneOf(AdFormat.class);
        }
        switch (flag) {
            case STATIC:
                return EnumSet.of(AdFormat.INTERSTITIAL);
            case INCENTIVIZED:
                return EnumSet.of(AdFormat.INCENTIVIZED);
            default:
                return EnumSet.noneOf(AdFormat.class);
        }
    }

    @Override
    public void onInit() {
        for (AdFlag flag : EnumSet.of(AdFlag.STATIC, AdFlag.INCENTIVIZED)) {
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
                String id = options.getCustomPlacementId() != null ? options.getCustomPlacementId() : adUnitIds.get(AdFlag.STATIC);
                executor.execute(new InterstitialLoadTask(this, id, result));
                return result;
            case INCENTIVIZED:
                loadFinished.set(false);
                RewardedVideoListener listener = new RewardedVideoListener(this, rewardedVideoAd);
                executor.execute(new RewardedLoadTask(this, listener));
                return listener.getLoadResult();
            default:
                return failure(ErrorCode.CONFIGURATION_ERROR, "not supported");
        }
    }

    AdRequest.Builder getAdRequestBuilder() {
        return new AdRequest.Builder();
    }

    /**
     * The failure of a Google Mobile Ads error code.
     */
    static FetchFailure fetchFailureFor(int errorCode) {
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
