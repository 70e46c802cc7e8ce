/*
 * Builds the MRAID banner view for an ad. Its listeners report the view's load and close events
 * back to that ad.
 */
package com.heyzap.exchange;

import org.nexage.sourcekit.mraid.MRAIDBanner;

class BannerLoadTask implements Runnable {
    final MraidBannerAd ad;
    BannerLoadTask(MraidBannerAd ad) {
        this.ad = ad;
    }
    public void run() {
        ad.mraidView = new MRAIDBanner(ad.activityProvider.getActivity(), ad.clickthroughUrl, ad.markup, MraidBannerAd.supportedFeatures, new MraidViewListener(ad), new MraidBridgeListener(ad));
    }
}
