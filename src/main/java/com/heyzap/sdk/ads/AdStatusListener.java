package com.heyzap.sdk.ads;

/**
 * Hears whether a placement has an ad.
 */
public interface AdStatusListener {
    /**
     * tag is the placement the status is for.
     */
    void onAvailable(String tag);

    void onUnavailable(String tag);
}
