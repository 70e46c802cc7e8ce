package com.heyzap.sdk.networks;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.sdk.ads.AdConfig;
import com.heyzap.sdk.ads.AdSizeSpec;

import java.util.EnumSet;

/**
 * Facebook Audience Network: interstitials ("static" placement id in the config), rewarded video
 * ("incentivized") and banners ("banner"). A banner loads as it is shown.
 */
public class FacebookAdapter extends NetworkAdapter {
    /**
     * The banner placement.
     */
    String placementId;
    /**
     * The banner shown last, until it is taken down.
     */
    FacebookBannerHolder bannerAd;

    @Override
    public String getName() {
        return "Facebook";
    }

    @Override
    public String getCanonicalName() {
        return "facebook";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    /**
     * The config key is the creative type's lower-case name, so STATIC reads "static" and BANNER
     * reads "banner".
     */
    String placementFor(CreativeType flag) {
        return getConfiguration().getValue(flag.name().toLowerCase());
    }

    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
        // A creative type with no placement in the config offers no formats.
        if (placementFor(flag) == null) {
            return EnumSet.noneOf(AdFormat.class);
        }
        switch (flag) {
            case STATIC:
                return EnumSet.of(AdFormat.INTERSTITIAL);
            case INCENTIVIZED:
                return EnumSet.of(AdFormat.INCENTIVIZED);
            case BANNER:
                return EnumSet.of(AdFormat.BANNER);
            default:
                return EnumSet.noneOf(AdFormat.class);
        }
    }

    @Override
    public void onInit() {
        // Read once here; BannerLoadRunnable uses it for every banner.
        placementId = placementFor(CreativeType.BANNER);
    }

    /**
     * Nothing to start: each ad is made on demand with its placement from the config.
     */
    @Override
    protected void onStart() {
    }

    @Override
    protected PendingFuture<AdLoadResult> fetch(FetchOptions options) {
        switch (options.getCreativeType()) {
            case STATIC:
                InterstitialAdHolder interstitial = new InterstitialAdHolder(this);
                // Each fetch makes a new ad and holder, so fetches never share futures.
                interstitial.interstitialAd = new InterstitialAd(getContextReference().getContext(), placementFor(CreativeType.STATIC));
                // The adapter is passed twice, once as the Facebook adapter and once as the owner.
                interstitial.interstitialAd.setAdListener(new AdBindingHolder(this, interstitial, this));
                // The load starts before the holder's future is returned, and the listener
                // completes that future.
                interstitial.interstitialAd.loadAd();
                return interstitial.fetchResult;
            case INCENTIVIZED:
                RewardedVideoAdHolder rewarded = new RewardedVideoAdHolder(this);
                rewarded.rewardedVideoAd = new RewardedVideoAd(getContextReference().getContext(), placementFor(CreativeType.INCENTIVIZED));
                rewarded.rewardedVideoAd.setAdListener(new FacebookRewardedVideoListener(this, rewarded, this));
                rewarded.rewardedVideoAd.loadAd();
                return rewarded.fetchResult;
            case BANNER:
                // A banner fetch succeeds at once without loading; the banner only loads when
                // shown.
                PendingFuture<AdLoadResult> banner = PendingFuture.create();
                // The handler gets bannerAd as it is now, which is null before the first
                // showBanner.
                banner.set(new AdLoadResult(this, new FacebookShowHandler(this, bannerAd)));
                return banner;
            default:
                // Any other creative type fails with a configuration error.
                return failure(ErrorCode.CONFIGURATION_ERROR, "not supported");
        }
    }

    /**
     * Makes a banner in a container of its own and loads it on the main thread; the state hears
     * its load (the holder as the ad to show) and its clicks.
     */
    FetchState showBanner(AdConfig config) {
        FacebookBannerHolder holder = new FacebookBannerHolder(this);
        holder.bannerView = new FrameLayout(getContextReference().getActivity());
        // bannerAd now points at this holder, replacing any earlier one.
        bannerAd = holder;
        // Full width; the height follows the banner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        executor.execute(new BannerLoadRunnable(this, config.getBannerSize(), holder, params));
        return holder.showState();
    }

    /**
     * The Facebook banner size of a banner size: the height asked for, else the standard height,
     * 90 dp on a tablet and 50 dp elsewhere.
     */
    static AdSize toAdSize(AdSizeSpec size, Activity activity) {
        // With no height, a phone gets 50 and BANNER_HEIGHT_50. A height of 100 gives
        // BANNER_HEIGHT_90, 300 gives the 250 rectangle, and 70 falls back to BANNER_HEIGHT_50.
        int height = size.getHeight() > 0 ? size.getHeight() : DisplayUtils.isTablet(activity) ? 90 : 50;
        if (height >= 250) {
            return AdSize.RECTANGLE_HEIGHT_250;
        }
        return height >= 90 ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
    }

    /**
     * The failure of a Facebook error.
     */
    static FetchFailure fetchFailureFor(AdError error) {
        // Only no-fill keeps its own code; every other error is INTERNAL with Facebook's message.
        if (error.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
            return new FetchFailure(ErrorCode.NO_FILL, "no fill");
        }
        return new FetchFailure(ErrorCode.INTERNAL, error.getErrorMessage());
    }
}
