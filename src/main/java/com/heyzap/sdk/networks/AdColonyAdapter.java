/*
 * Turns config zones into AdColony loads. onInit maps each configured zone id to a lower-case
 * format name, and zoneFor maps a format back to its zone. fetch runs under the adapter's lock and
 * reuses the format's AdHolder unless there is none or its request ended without fill. It then
 * wraps the current holder in an AdColonyAd, which completes the returned future once the holder's
 * fetchStatus is done. onStart configures the SDK and installs the reward listener, so it must run
 * before any request.
 */
package com.heyzap.sdk.networks;

import com.adcolony.sdk.AdColony;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;

import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * AdColony: video and incentivized video from the config's zones ("video", "incentivized"; the
 * app is "app_id"). Each ad unit has one holder, requested as it is made; a shown incentivized
 * holder waits in pendingRewards for the reward of its video.
 */
public class AdColonyAdapter extends NetworkAdapter {
    /**
     * Holds one holder per format; an entry changes only in fetch, where a new holder replaces one
     * that was not filled.
     */
    final Map<AdFormat, AdHolder> fetchStates = new ConcurrentHashMap<AdFormat, AdHolder>();
    /**
     * The ad unit (lower-case name) of each zone.
     */
    final Map<String, String> zoneFormats = new ConcurrentHashMap<String, String>();
    /**
     * Turns the lower-case names stored in zoneFormats back into formats for zoneFor.
     */
    final FormatResolver formatResolver = new FormatResolver();
    final Queue<FetchState> pendingRewards = new ConcurrentLinkedQueue<FetchState>();

    @Override
    public String getName() {
        return "AdColony";
    }

    @Override
    public boolean isInstalled() {
        return DisplayUtils.classExists("com.adcolony.sdk.AdColony");
    }

    @Override
    public String getVersion() {
        return AdColony.getSDKVersion();
    }

    @Override
    public String getCanonicalName() {
        return "adcolony";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
        // For example, STATIC gives no format, and VIDEO without a "video" zone in the config
        // gives no zone; either way the result is an empty set.
        AdFormat format = formatFor(flag);
        if (format != null && zoneFor(format) != null) {
            return EnumSet.of(format);
        }
        return EnumSet.noneOf(AdFormat.class);
    }

    static AdFormat formatFor(CreativeType flag) {
        return flag == CreativeType.VIDEO ? AdFormat.VIDEO : flag == CreativeType.INCENTIVIZED ? AdFormat.INCENTIVIZED : null;
    }

    String zoneFor(AdFormat format) {
        // Scans the entries because the map runs from zone to format name; the result is null when
        // the config gave no zone for the format.
        for (Map.Entry<String, String> zone : zoneFormats.entrySet()) {
            if (formatResolver.resolve(zone.getValue()) == format) {
                return zone.getKey();
            }
        }
        return null;
    }

    @Override
    public void onInit() {
        for (AdFormat format : EnumSet.of(AdFormat.VIDEO, AdFormat.INCENTIVIZED)) {
            // The key is the lower-case enum name, e.g. VIDEO reads "video".
            String zone = getConfiguration().getValue(format.name().toLowerCase());
            if (zone != null) {
                // If both keys name the same zone, the later put replaces the earlier one, so that
                // zone resolves to a single format.
                zoneFormats.put(zone, format.name().toLowerCase());
            }
        }
    }

    @Override
    protected void onStart() {
        AdColony.configure(getContextReference().getContext(), getConfiguration().getValue("app_id"));
        AdColony.setRewardListener(new IncentivizedListener(this, this));
    }

    /**
     * The ad unit's holder; a new one, requested, when there is none or the last was not filled.
     */
    @Override
    protected synchronized PendingFuture<AdLoadResult> fetch(FetchOptions options) {
        // Only VIDEO and INCENTIVIZED map to a format; any other type yields null, and a
        // ConcurrentHashMap rejects a null key.
        AdFormat format = formatFor(options.getCreativeType());
        AdHolder holder = fetchStates.get(format);
        // A pending holder is reused, so two fetches before the first request ends share one
        // request; a filled holder is also reused, and only one that is done without success is
        // replaced.
        if (holder == null || (holder.fetchStatus.isDone() && !FutureUtils.getOrDefault(holder.fetchStatus, AdStatus.NO_FILL).success)) {
            // The new holder is put in first because fetch(AdFormat) reads it back from
            // fetchStates for its listener.
            fetchStates.put(format, new AdHolder(this));
            fetch(format);
        }
        PendingFuture<AdLoadResult> result = PendingFuture.create();
        // The map is read again to pick up the holder, whether old or just made; the lock keeps
        // this read consistent with the replacement above.
        AdColonyAd ad = new AdColonyAd(this, fetchStates.get(format), format, result);
        // AdColonyAd.run completes result on scheduledExecutor once the holder's status is done.
        ad.holder.fetchStatus.addListener(ad, scheduledExecutor);
        return result;
    }

    /**
     * Requests an ad for the ad unit's current holder.
     */
    void fetch(AdFormat format) {
        AdColony.requestInterstitial(zoneFor(format), new AdColonyListener(this, fetchStates.get(format), this));
    }
}
