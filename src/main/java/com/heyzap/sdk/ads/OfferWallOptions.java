package com.heyzap.sdk.ads;

/**
 * Display options of an offer wall: whether it closes when an offer leads out of the app.
 */
public class OfferWallOptions extends AdOptions {
    /**
     * Defaults to false, so the wall stays open when an offer redirects.
     */
    public boolean closeOnRedirect;
}
