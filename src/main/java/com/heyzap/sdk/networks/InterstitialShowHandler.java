/*
 * Shows an already created interstitial for the mediation layer. show returns the FetchState held
 * by this handler. With no interstitial it marks that state NOT_READY at once. Otherwise it passes
 * itself to an AdMobInterstitialShowTask on the adapter's executor, which works from this
 * handler's fields.
 */
package com.heyzap.sdk.networks;

import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.ads.request.AdRequest;

class InterstitialShowHandler implements AdLoader {
    final AdMobNetwork adapter;
    final InterstitialAd interstitialAd;
    final FetchState result;

    InterstitialShowHandler(AdMobNetwork adapter, InterstitialAd interstitialAd, FetchState result) {
        this.adapter = adapter;
        this.interstitialAd = interstitialAd;
        this.result = result;
    }

    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions displayOptions) {
        // A null interstitial is reported synchronously, before show returns, and no task is
        // queued.
        if (this.interstitialAd == null) {
            this.result.result.set(AdResult.NOT_READY);
        } else {
            this.adapter.executor.execute(new AdMobInterstitialShowTask(this));
        }
        // The same FetchState instance is returned on every call, so repeated calls share one
        // outcome.
        return this.result;
    }

    @Override
    public void setListener(AdLoaderListener listener) {}
}
