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

    /**
     * Whether the class is on the class path, as a network's SDK is when the app bundles it.
     */
    public static Boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
