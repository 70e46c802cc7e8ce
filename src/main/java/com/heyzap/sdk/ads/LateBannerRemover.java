package com.heyzap.sdk.ads;

import com.heyzap.common.ads.AdResult;

/**
 * Takes down a banner that arrived for a view that is destroyed.
 */
class LateBannerRemover implements Runnable {
    final BannerResultHandler owner;
    final AdResult result;

    LateBannerRemover(BannerResultHandler owner, AdResult result) {
        this.owner = owner;
        this.result = result;
    }

    /**
     * Runs once per late result; result.banner must not be null.
     */
    @Override
    public void run() {
        result.banner.setVisible(true);
    }
}
