/*
 * Runs on the caller's thread. It fetches a bid, builds the matching ad and publishes it as the
 * secondary result. It then hooks the ad's load callback so the primary result is set when loading
 * ends, and queues the show task on callbackRunner. Any exception along the way fails both results
 * with the same exception.
 */
package com.heyzap.exchange;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.ActivityProvider;
import com.heyzap.internal.CreativeType;
import com.heyzap.sdk.ads.AdConfig;

import org.json.JSONObject;

import java.util.EnumSet;
import java.util.concurrent.ExecutorService;

/**
 * Asks the exchange for a bid and makes its ad: the secondary result is the ad as bid, the primary
 * one the ad once loaded (or why there is none). An MRAID bid makes a banner, a VAST bid a video.
 */
class AdLoadTask implements Runnable {

    /**
     * Where the load's outcome goes.
     */
    static class RequestContext {
        /**
         * This is the holder's primary result, which AdLoadedTask completes when the ad's load
         * finishes.
         */
        final PendingFuture<AbstractAd> listener;

        RequestContext(PendingFuture<AbstractAd> listener) {
            this.listener = listener;
        }
    }

    final ActivityProvider activityProvider;
    /**
     * Used only in the ContentTypeException thrown when the bid's kind does not match the
     * requested type.
     */
    final EnumSet<CreativeType> flags;
    final AdConfig config;
    final boolean preload;
    final CreativeType type;
    final int width;
    final int height;
    final String placement;
    final AdResultHolder resultHolder;
    final AdFetcher fetcher;
    final ExecutorService callbackRunner;
    final RequestContext requestContext;

    AdLoadTask(ActivityProvider activityProvider, EnumSet<CreativeType> flags, AdConfig config, boolean preload, CreativeType type, int width, int height, String placement, AdResultHolder resultHolder, AdFetcher fetcher, ExecutorService callbackRunner) {
        this.activityProvider = activityProvider;
        this.flags = flags;
        this.config = config;
        this.preload = preload;
        this.type = type;
        this.width = width;
        this.height = height;
        this.placement = placement;
        this.resultHolder = resultHolder;
        this.fetcher = fetcher;
        this.callbackRunner = callbackRunner;
        this.requestContext = new RequestContext(resultHolder.primaryResult);
    }

    @Override
    public void run() {
        try {
            JSONObject bid = fetcher.fetch(activityProvider.getContext(), type, placement, width, height, preload);
            if (bid == null) {
                // A bid without content_type counts as no fill and fails both results like any
                // other error.
                throw new NoFillException();
            }
            AbstractAd ad = create(bid);
            resultHolder.secondaryResult.set(ad);
            // The load listener runs on callbackRunner and is registered before AdShowTask is
            // queued on the same executor.
            ad.loadCallback.addListener(new AdLoadedTask(this, ad), callbackRunner);
            callbackRunner.execute(new AdShowTask(this, ad));
        } catch (Exception e) {
            resultHolder.secondaryResult.setException(e);
            requestContext.listener.setException(e);
        }
    }

    AbstractAd create(JSONObject bid) throws Exception {
        // A missing content_type or markup makes getString throw, and a name outside ContentType
        // makes valueOf throw; run turns each of these into failed results. Missing ttl,
        // load_timeout and cacheable read as 0, 0 and false, and a missing price reads as "0".
        ContentType contentType = ContentType.valueOf(bid.getString("content_type"));
        String adId = bid.optString("ad_id");
        String clickthroughUrl = bid.optString("clickthrough_url", null);
        String impressionUrl = bid.optString("impression_url", null);
        String price = bid.optString("price", "0");
        String markup = bid.getString("markup");
        switch (contentType) {
            case MRAID_1:
            case MRAID_2:
                // MRAID needs a banner request. Its size is the bid's width and height, else the
                // requested ones; for example, a bid without width for a 320x50 request gets width
                // 320.
                if (type == CreativeType.BANNER) {
                    return new MraidBannerAd(adId, clickthroughUrl, impressionUrl, price, bid.optInt("width", width), bid.optInt("height", height), bid.optLong("load_timeout"), bid.optLong("ttl"), bid.optBoolean("cacheable"), markup, contentType, activityProvider);
                }
                break;
            case VAST_2_0:
            case VAST_2_0_WRAPPER:
                if (type == CreativeType.VIDEO) {
                    return new VastAd(adId, clickthroughUrl, impressionUrl, price, bid.optLong("ttl"), bid.optBoolean("cacheable"), markup, contentType, activityProvider);
                }
                break;
        }
        // Reached on a kind/type mismatch; for example, a VAST bid for a banner request breaks out
        // of the switch and lands here.
        throw new ContentTypeException(contentType, flags);
    }
}
