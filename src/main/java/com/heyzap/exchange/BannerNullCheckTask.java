/*
 * Clears the banner's pending fetch when the primary result holds no ad, so a new fetch can be
 * scheduled.
 */
package com.heyzap.exchange;

import com.heyzap.common.concurrent.FutureUtils;

class BannerNullCheckTask implements Runnable {
    final RefreshingBannerAd banner;
    final AdResultHolder resultHolder;
    BannerNullCheckTask(RefreshingBannerAd banner, AdResultHolder resultHolder) {
        this.banner =banner;
        this.resultHolder = resultHolder;
    }
    @Override
    public void run() {
        AbstractAd primaryAd = FutureUtils.getOrDefault(resultHolder.primaryResult, (AbstractAd)null);
        if(primaryAd == null) {
            banner.pendingFetch=null;
        }
    }
}
