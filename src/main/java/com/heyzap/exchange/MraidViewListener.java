/*
 * Turns MRAID view events into ad state. A finished load sets a success status on loadCallback,
 * close sets the ad's closed flag, and expand is only logged.
 */
package com.heyzap.exchange;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.internal.Logger;

import org.nexage.sourcekit.mraid.MRAIDView;

public class MraidViewListener implements org.nexage.sourcekit.mraid.MRAIDViewListener {
    final MraidBannerAd ad;
    protected MraidViewListener(MraidBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void mraidViewLoaded(MRAIDView view) {
        // This can race with BannerTimeoutTask, which sets a TIMEOUT status on the same callback.
        this.ad.loadCallback.set(new AdStatus());
    }

    @Override
    public void mraidViewExpand(MRAIDView view) {
        Logger.debug("MRAIDExchangeAd Expanded");
    }

    @Override
    public void mraidViewClose(MRAIDView view) {
        Logger.debug("MRAIDExchangeAd Closed");
        this.ad.closed.set(true);
    }
}
