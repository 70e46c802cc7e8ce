/*
 * Base for exchange ads: it holds the parsed bid fields (id, URLs, price text, markup, content
 * type, lifetime) and two futures that report load status and close. Subclasses supply load,
 * isReady and show. Creation time is recorded so getRemainingTtl can count down from it, and
 * claimShow lets only one caller ever take the right to show an instance.
 */
package com.heyzap.exchange;

import android.app.Activity;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.ActivityProvider;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractAd extends FetchState {
    protected String adId = null;

    protected String clickthroughUrl = null;
    protected String impressionUrl = null;
    /**
     * Kept as text and parsed on each getPrice call; the default "0" parses to 0.0.
     */
    protected String priceText = "0";
    protected String markup = null;

    ContentType contentType = null;
    /**
     * Lifetime in seconds, since getRemainingTtl multiplies it by 1000 before comparing it with
     * milliseconds.
     */
    protected long timeToLive = 0l;
    protected boolean cacheable = false;
    public final PendingFuture<AdStatus> loadCallback = PendingFuture.create();
    public final PendingFuture<Boolean> closeCallback = PendingFuture.create();

    public ActivityProvider activityProvider = null;
    private long createdAt;
        //can't show the same ad object more than once
    AtomicBoolean showClaimed = new AtomicBoolean(false);

    public AbstractAd(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
        // A non-positive TTL makes getRemainingTtl return null.
        this.timeToLive = -1l;
        this.cacheable = false;
        this.createdAt = System.currentTimeMillis();
    }

    public AbstractAd(String adId, String clickthroughUrl, String impressionUrl, String priceText, long timeToLive, boolean cacheable, String markup, ContentType contentType, ActivityProvider activityProvider) {
        this.adId = adId;
        this.clickthroughUrl = clickthroughUrl;
        this.impressionUrl = impressionUrl;
        this.priceText = priceText;
        this.markup = markup;
        this.contentType = contentType;

        this.activityProvider = activityProvider;
        this.timeToLive = timeToLive;
        this.cacheable = cacheable;
        this.createdAt = System.currentTimeMillis();
    }

    public ContentType getContentType() {
        return this.contentType;
    }

    public String getMarkup() {
        return this.markup;
    }

    public String getAdId() {
        return this.adId;
    }

    public String getClickthroughUrl() {
        return this.clickthroughUrl;
    }

    public String getImpressionUrl() {
        return this.impressionUrl;
    }

    /**
     * Throws NumberFormatException when priceText is not numeric, and NullPointerException when
     * the full constructor was given null.
     */
    public double getPrice() {
        return Double.parseDouble(this.priceText);
    }

    public boolean isCacheable() {
        return this.cacheable;
    }

    public Long getTimeToLive() {
        return this.timeToLive;
    }

    /**
     * Example: created at 10,000 ms with timeToLive 30 and now at 25,000 ms gives 10,000 + 30,000
     * - 25,000 = 15,000 ms left. The value goes negative once the lifetime has passed.
     */
    public Long getRemainingTtl() {
        if(timeToLive > 0l) {
            long now = System.currentTimeMillis();
            return createdAt + 1000l*timeToLive - now;
        } else {
            return null;
        }
    }

    /**
     * Atomic, so across threads only the first caller gets true and every later call gets false.
     */
    public boolean claimShow() {
        return showClaimed.compareAndSet(false, true);
    }

    public abstract void show(Activity overrideClickTarget) ;
    public abstract void load();
    public abstract boolean isReady();

}
