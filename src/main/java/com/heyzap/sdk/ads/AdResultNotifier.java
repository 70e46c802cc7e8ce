package com.heyzap.sdk.ads;

import com.heyzap.common.ads.AdResult;

/**
 * Marks the result's fetch state as shown when run.
 */
class AdResultNotifier implements Runnable {
    final BannerResultHandler owner;
    final AdResult result;

    AdResultNotifier(BannerResultHandler owner, AdResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        result.state.setShown(true);
    }
}
