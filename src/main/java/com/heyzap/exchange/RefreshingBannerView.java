/*
 * Container view for the refreshing banner. It tracks attachment to a window and passes attach and
 * visibility changes on to the banner.
 */
package com.heyzap.exchange;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.heyzap.internal.Logger;

class RefreshingBannerView extends FrameLayout {
    final RefreshingBannerAd banner;
    public boolean attached = false;
    public RefreshingBannerView(RefreshingBannerAd banner, Context context) {
        super(context);
        this.banner = banner;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("RefreshingExchangeBannerAd - onAttachedToWindow");
        // Set before notifying the banner, so the banner already sees attached as true.
        attached=true;
        banner.onViewAttached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached=false;
        Logger.debug("RefreshingExchangeBannerAd - onDetachedFromWindow");
    }

    @Override
    public void onVisibilityChanged(View v, int visibility) {
        super.onVisibilityChanged(v, visibility);
        // Stores the raw View visibility constant on the banner.
        banner.visibility=visibility;
        Logger.debug("RefreshingExchangeBannerAd - onVisibilityChanged: " + visibility);
    }
}
