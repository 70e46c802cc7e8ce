package com.heyzap.sdk.ads;

import com.heyzap.house.AdConfig;

/**
 * Whether the SDK is started, and its settings.
 */
public class SdkEnabled {
    /**
     * One static instance, shared by every caller in the process.
     */
    public static final SdkSettings settings = new SdkSettings();

    /**
     * True once MediationManager.init has given the SDK its context.
     */
    public static boolean isStarted() {
        return AdConfig.context != null;
    }
}
