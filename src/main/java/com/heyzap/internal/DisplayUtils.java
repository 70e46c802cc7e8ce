package com.heyzap.internal;

import android.os.Build;

/**
 * Device and timing helpers.
 */
public class DisplayUtils {

    /**
     * True once timeout milliseconds have passed since start.
     */
    public static Boolean hasElapsed(long start, Integer timeout) {
        return System.currentTimeMillis() - start >= timeout;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
