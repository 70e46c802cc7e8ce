package com.heyzap.common.vast.config;

import android.content.Context;

/**
 * How VAST documents are read: with the SDK's HTTP, following at most WRAPPER_LIMIT wrappers.
 */
public class VastConfig {
    /**
     * A chain of up to five wrappers followed by an inline document is read. A sixth wrapper
     * fails.
     */
    public static final int WRAPPER_LIMIT = 5;

    public final Context context;

    public VastConfig(Context context) {
        this.context = context;
    }
}
