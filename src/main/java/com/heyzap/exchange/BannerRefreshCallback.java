package com.heyzap.exchange;

import android.view.View;

/**
 * The refresh of an exchange banner: asks for the next banner, unless one is being fetched or the
 * banner is closed; while the banner is not attached and visible, the refresh waits for it.
 */
class BannerRefreshCallback implements Runnable {
    final RefreshingBannerAd banner;

    BannerRefreshCallback(RefreshingBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // One fetch at a time: while a fetch is pending, or after the banner is closed, this run
        // does nothing.
        if (banner.closed || banner.pendingFetch != null) {
            return;
        }
        // Not rescheduled here. The refresh is remembered, and onViewAttached runs it once the
        // container is attached again.
        if (!banner.container.attached || banner.visibility != View.VISIBLE) {
            banner.refreshDue = true;
            return;
        }
        AdResultHolder holder = banner.fetch();
        holder.primaryResult.addListener(new RefreshBannerTask(this, holder.primaryResult), banner.scheduler);
        holder.primaryResult.addListener(new BannerNullCheckTask(banner, holder), banner.scheduler);
    }
}
