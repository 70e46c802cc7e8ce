package com.heyzap.sdk.ads;

import com.heyzap.common.ads.Callback;

/**
 * Tells a banner view's listener of each click on its banner.
 */
class BannerClickHandler implements Callback<Boolean> {
    final BannerAdView view;

    BannerClickHandler(BannerAdView view) {
        this.view = view;
    }

    /**
     * The Boolean is not read; every call reports one click.
     */
    @Override
    public void onResult(Boolean clicked) {
        view.reportClick();
    }
}
