/*
 * Finishes a banner refresh. When the future yields an MRAID banner it is swapped in, and the
 * banner's finishRefresh then runs whatever the outcome.
 */
package com.heyzap.exchange;

import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.Logger;

class RefreshBannerTask implements Runnable {
    final BannerRefreshCallback refresher;
    final PendingFuture future;
    RefreshBannerTask(BannerRefreshCallback refresher, PendingFuture future) {
        this.refresher = refresher;
        this.future = future;
    }
    public void run() {
        // A future that gives no ad yields null, so the banner is left unchanged.
        AbstractAd newAd = (AbstractAd) FutureUtils.getOrDefault(this.future, (AbstractAd) null);
        Logger.debug("RefreshingExchangeBannerAd - refresh got new banner: " + newAd);
        if(newAd != null && newAd instanceof MraidBannerAd) {
            RefreshingBannerAd.replaceBanner(refresher.banner, (MraidBannerAd)newAd);
        }
        // Runs even when no ad arrived, so the refresh cycle is always closed off.
        refresher.banner.finishRefresh();
    }
}
