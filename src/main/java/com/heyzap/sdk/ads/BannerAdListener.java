package com.heyzap.sdk.ads;

/**
 * Hears a banner view's loads, clicks and failures, on the main thread.
 */
public interface BannerAdListener {
    void onError(BannerAdView view, ErrorMessageProvider error);

    void onLoaded(BannerAdView view);

    void onClick(BannerAdView view);
}
