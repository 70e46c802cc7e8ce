package com.heyzap.internal;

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
}
