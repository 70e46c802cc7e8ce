/*
 * Shows the handler's interstitial if it has loaded; otherwise it ends the handler's show result
 * with NOT_READY and shows nothing.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdResult;

class AdMobInterstitialShowTask implements Runnable {
    final InterstitialShowHandler handler;

    AdMobInterstitialShowTask(InterstitialShowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!handler.interstitialAd.isLoaded()) {
            this.handler.result.result.set(AdResult.NOT_READY);
        } else {
            this.handler.interstitialAd.show();
        }
    }
}
