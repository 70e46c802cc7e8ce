/*
 * Replaces the refreshing banner's displayed view with a new ad's view, then tears down the
 * previous ad.
 */
package com.heyzap.exchange;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class BannerAttachTask implements Runnable {
    final RefreshingBannerAd banner;
    final MraidBannerAd ad;
    final MraidBannerAd oldAd;
    BannerAttachTask(RefreshingBannerAd banner, MraidBannerAd ad, MraidBannerAd oldAd) {
        this.banner = banner;
        this.ad = ad;
        this.oldAd = oldAd;
    }
    public void run() {
        View newView =  ad.getView();
        // Clearing the container first leaves only the new view inside it.
        banner.container.removeAllViews();
        banner.container.addView(newView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // setVisible on the old ad removes its view and destroys it the first time it is called.
        // It is skipped when there was no previous ad.
        if(oldAd != null) {
            oldAd.setVisible(true);
        }
    }
}
