/*
 * Groups the futures for one ad of a given format: events and rewarded are settable futures, and
 * ready and shown are pending futures. Each is created once in the constructor and never replaced,
 * since every field is final.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.SettableFuture;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.AdFormat;

class AdState {
    public final SettableFuture<AdResult> events;
    public final PendingFuture<Boolean> ready;
    public final SettableFuture<Boolean> rewarded;
    public final PendingFuture<Boolean> shown;
    public final AdFormat adType;

    AdState(AdFormat adType) {
        events = SettableFuture.create();
        ready = PendingFuture.create();
        rewarded = SettableFuture.create();
        shown = PendingFuture.create();
        this.adType = adType;

    }
}
