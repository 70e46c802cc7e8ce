package com.heyzap.sdk.ads;

/**
 * Tells why an ad could not be had.
 */
public interface ErrorMessageProvider {
    /**
     * The only failure detail that onError listeners get to read.
     */
    String getMessage();
}
