package com.heyzap.house;

import android.content.Context;

import com.heyzap.house.request.CurrentAdHolder;

/**
 * The SDK's application context, set when the SDK starts, and the house ad being shown.
 */
public class AdConfig {
    /**
     * Null until the SDK starts; VideoAd's completion report reads it.
     */
    public static volatile Context context;

    /**
     * A single instance, so every caller shares one current-ad holder.
     */
    private static final AdConfig instance = new AdConfig();

    private final CurrentAdHolder currentAdHolder = new CurrentAdHolder();

    public static AdConfig getInstance() {
        return instance;
    }

    /**
     * Holds the ad that the launched ad activity shows.
     */
    public CurrentAdHolder getCurrentAdHolder() {
        return currentAdHolder;
    }
}
