package com.heyzap.sdk.ads;

/**
 * The SDK's settings from the mediation config. Flag bit 1 set: a fetch counts as a request;
 * clear: it counts as a show and the default interstitial placement is prepared at start.
 */
public class SdkSettings {
    /**
     * Volatile, so a write on one thread is seen by readers on others.
     */
    public volatile int flags;
}
