/*
 * Loads native ads. loadAds builds a house AdRequest for native creatives, sets the count and
 * wraps the caller's listener in an AdRequestAdapter, then fetches using AdConfig.context. Offset,
 * limit and test mode are shared static options fixed by the static initializer. lastResult is
 * written by AdRequestAdapter whenever a fetch completes.
 */
package com.heyzap.sdk.ads;

import com.heyzap.house.AdConfig;
import com.heyzap.house.request.AdRequest;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;

public final class NativeAds
{
    private static AdFormat adType;
    private static final ArrayList<String> defaultNetworks;
    private static Integer offset;
    private static Integer limit;
    private static Boolean testMode;
    /**
     * Null until the first fetch completes, and reset to null by any failed fetch.
     */
    static AdResult lastResult;
    
    static {
        NativeAds.adType = AdFormat.NATIVE;
        defaultNetworks = new ArrayList<String>(Arrays.asList("native"));
        NativeAds.offset = 0;
        NativeAds.limit = 0;
        NativeAds.testMode = false;
        NativeAds.lastResult = null;
    }
    
    /**
     * The count is set after the shared options, so each call may ask for a different number of
     * ads.
     */
    public static void loadAds(final String placement, final int count, final AuctionType auctionType, final AdLoadListener adLoadListener) {
        final AdRequest request = buildRequest(placement, auctionType);
        request.setCount(count);
        request.setListener(new AdRequestAdapter(adLoadListener));
        request.fetch(AdConfig.context);
    }
    
    private static AdRequest buildRequest(final String placement, final AuctionType auctionType) {
        final AdRequest adRequest = new AdRequest(EnumSet.of(CreativeType.NATIVE), placement, true, null);
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("auction_type", auctionType.toString().toLowerCase(Locale.US));
        adRequest.setExtraParams(hashMap);
        // Test mode also turns on debug. When it is off neither setter is called, leaving the
        // request's own defaults.
        if (NativeAds.testMode) {
            adRequest.setTestMode(NativeAds.testMode);
            adRequest.setDebug(Boolean.valueOf(true));
        }
        // Offset and limit both stay 0 as set in the static initializer, since nothing in this
        // class changes them.
        adRequest.setOffset(NativeAds.offset);
        adRequest.setLimit(NativeAds.limit);
        return adRequest;
    }
}
