/*
 * Plugs the exchange into mediation. fetch starts an exchange request for the options' creative
 * type and returns a future. ExchangeLoad fills that future with a success or failure AdLoadResult
 * once the request's primary result completes. Banner fetches go through a RefreshingBannerAd,
 * which keeps the adapter's single AdFetcher and scheduledExecutor for its later refreshes.
 */
package com.heyzap.exchange;

import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.Placements;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.sdk.ads.AdConfig;

import java.util.EnumSet;

/**
 * The ad exchange ("exchange" in the config): MRAID banners that refresh themselves, and VAST
 * videos, from the bids of the SDK's server.
 */
public class ExchangeAdapter extends NetworkAdapter {
    /**
     * One fetcher serves every fetch and banner refresh of this adapter.
     */
    final AdFetcher fetcher = new AdFetcher();

    @Override
    public String getName() {
        return "Exchange";
    }

    @Override
    public String getCanonicalName() {
        return "exchange";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
        // Video creatives can fill both interstitial and video units; any other creative type maps
        // to no unit.
        switch (flag) {
            case BANNER:
                return EnumSet.of(AdFormat.BANNER);
            case VIDEO:
                return EnumSet.of(AdFormat.INTERSTITIAL, AdFormat.VIDEO);
            default:
                return EnumSet.noneOf(AdFormat.class);
        }
    }

    /**
     * The exchange needs no start.
     */
    @Override
    public void onInit() {
    }

    @Override
    protected void onStart() {
    }

    /**
     * Asks for a bid for the first tag of the options; a banner then keeps refreshing itself.
     */
    @Override
    protected PendingFuture<AdLoadResult> fetch(FetchOptions options) {
        // Only the first tag is used; with no tags, the default placement is asked for.
        String tag = options.getTags().isEmpty() ? Placements.DEFAULT : options.getTags().get(0);
        AdResultHolder holder;
        RefreshingBannerAd banner = null;
        if (options.getCreativeType() == CreativeType.BANNER) {
            banner = new RefreshingBannerAd(getContextReference(), fetcher, tag, scheduledExecutor);
            holder = banner.fetch();
            holder.primaryResult.addListener(new BannerFetchTask(banner, holder), scheduledExecutor);
            holder.secondaryResult.addListener(new BannerCopyTask(banner, holder, banner), scheduledExecutor);
        } else {
            // Non-banner requests carry width and height 0 and preload false.
            holder = AdFactory.requestAd(getContextReference(), fetcher, options.getCreativeType(), tag, new AdConfig(), 0, 0, false, ConfigProvider.getExecutor(), executor);
        }
        // This future is never failed with an exception: ExchangeLoad sets it with either this
        // loader or a FetchFailure.
        PendingFuture<AdLoadResult> result = PendingFuture.create();
        holder.primaryResult.addListener(new ExchangeLoad(this, holder.primaryResult, banner, result), scheduledExecutor);
        return result;
    }
}
