package com.heyzap.exchange;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.internal.Logger2;

import org.nexage.sourcekit.mraid.MRAIDView;

public class MraidViewListener implements org.nexage.sourcekit.mraid.MRAIDViewListener {
    final MraidBannerAd ad;
    protected MraidViewListener(MraidBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void mraidViewLoaded(MRAIDView ad) {
        // Reports load success; a later timeout cannot override it once this is set.
        this.ad.loadCallback.set(new AdStatus());
    }

    @Override
    public void mraidViewExpand(MRAIDView ad) {
        Logger2.debug("MRAIDExchangeAd Expanded");
    }

    @Override
    public void mraidViewClose(MRAIDView ad) {
        Logger2.debug("MRAIDExchangeAd Closed");
        // Only sets the flag; the view is not removed here.
        this.ad.closed.set(true);
    }
}
