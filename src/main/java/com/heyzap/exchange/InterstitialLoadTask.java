/*
 * Builds the interstitial MRAID view for an ad. It passes null where the banner load passes the
 * clickthrough URL, and it reuses the banner's feature list.
 */
package com.heyzap.exchange;

import org.nexage.sourcekit.mraid.MRAIDInterstitial;

class InterstitialLoadTask implements Runnable {
    final MraidInterstitialAd ad;
    InterstitialLoadTask(MraidInterstitialAd ad) {
        this.ad = ad;
    }
    @Override
    public void run() {
        ad.mraidView = new MRAIDInterstitial(this.ad.activityProvider.getActivity(), null, this.ad.markup, MraidBannerAd.supportedFeatures, new MraidViewListener(this.ad), new MraidBridgeListener(ad));
    }
}
