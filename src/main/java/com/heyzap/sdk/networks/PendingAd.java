package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.PendingFuture;

/**
 * One load of a Unity Ads ad unit: done once its placement is ready, or when Unity reports an
 * error.
 */
class PendingAd {
    /**
     * Created empty; ResultCheckTask puts a fresh PendingAd after each failed check.
     */
    public final PendingFuture<AdStatus> future = PendingFuture.create();
}
