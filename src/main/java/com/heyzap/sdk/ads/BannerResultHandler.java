package com.heyzap.sdk.ads;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.Callback;
import com.heyzap.exchange.RefreshingBannerAd;

/**
 * Applies a banner fetch result to its view; failures go to the view's error path.
 */
class BannerResultHandler implements Callback<AdResult>
{
    final BannerAdView view;
    final boolean showOnSuccess;
    
    BannerResultHandler(final BannerAdView view, final boolean showOnSuccess) {
        this.view = view;
        this.showOnSuccess = showOnSuccess;
    }
    
    @Override
    public void onResult(final AdResult adResult) {
        if (adResult.success) {
            // A destroyed view never gets the new ad; the ad is taken down on the UI thread.
            if (this.view.isDestroyed) {
                if (adResult.banner != null) {
                    this.view.activity.runOnUiThread(new LateBannerRemover(this, adResult));
                }
            }
            else if (adResult.banner != null) {
                // The displayed ad is remembered as previousAd before currentAd is replaced.
                this.view.previousAd = this.view.currentAd;
                this.view.currentAd = adResult.banner;
                if (this.showOnSuccess) {
                    this.view.showAd(adResult.banner);
                }
                // An exchange banner refreshes itself; every other successful result is put on the
                // refresh timer.
                if (!(adResult.banner instanceof RefreshingBannerAd)) {
                    this.view.scheduleRefresh();
                }
            }
            else {
                this.view.scheduleRefresh();
            }
            return;
        }
        // Reached only when adResult.success is false.
        this.view.reportError(new ErrorMessage(this, adResult));
    }
}
