package com.heyzap.sdk.ads;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.PendingFuture;

/**
 * One native load of a network: its outcome (the status holds the ad) and its click.
 */
public class NativeAdRequest {
    /**
     * Final fields, so one instance serves one load only.
     */
    public final PendingFuture<AdStatus> loadFuture = PendingFuture.create();
    public final PendingFuture<Boolean> clickFuture = PendingFuture.create();
}
