package com.heyzap.sdk.ads;

/**
 * What FyberOfferWallWrapperActivity tells of the Fyber screen it opens.
 */
public interface OfferWallWrapperListener {
    void onDisplayed();

    void onClosed();

    /**
     * Reported when the Fyber screen could not be shown.
     */
    void onDisplayFailed();
}
