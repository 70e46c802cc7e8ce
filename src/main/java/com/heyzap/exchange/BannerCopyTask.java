/*
 * Completes the listener with the refreshing banner once a secondary ad arrives. The banner takes
 * over that ad's price and lifetime.
 */
package com.heyzap.exchange;

import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.FetchState;

class BannerCopyTask implements Runnable{
    final RefreshingBannerAd banner;
    final AdResultHolder resultHolder;
    final FetchState listener;
    BannerCopyTask(RefreshingBannerAd banner, AdResultHolder resultHolder, FetchState listener) {
        this.banner = banner;
        this.resultHolder = resultHolder;
        this.listener = listener;
    }
    @Override
    public void run() {
        // Yields null in place of an ad when the secondary future gives no ad.
        AbstractAd secondaryAd = FutureUtils.getOrDefault(resultHolder.secondaryResult, (AbstractAd)null);
        // With no secondary ad, nothing is published and the listener's result stays unset.
        if(secondaryAd != null) {
            banner.priceText = secondaryAd.priceText;
            banner.timeToLive = secondaryAd.timeToLive;
            AdResult result = new AdResult();
            result.banner = this.banner;
            listener.result.set(result);
        }
    }
}
