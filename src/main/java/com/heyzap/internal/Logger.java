/*
 * Static wrappers over android.util.Log that log every message under one tag.
 */
package com.heyzap.internal;

import android.util.Log;

/**
 * The SDK's log, under the tag "Heyzap".
 */
public class Logger {
    static final String TAG = "Heyzap";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * The message is built before logging, so a format that does not match its arguments throws
     * here.
     */
    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /**
     * Logs only the throwable, at warn level, with no message.
     */
    public static void trace(Throwable t) {
        Log.w(TAG, t);
    }
}
