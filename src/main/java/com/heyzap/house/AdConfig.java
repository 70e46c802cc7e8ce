package com.heyzap.house;

import android.content.Context;

/**
 * The SDK's application context, set when the SDK starts.
 */
public class AdConfig {
    public static volatile Context context;
}
