package com.heyzap.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Device and timing helpers.
 */
public class DisplayUtils {

    /**
     * True once timeout milliseconds have passed since start.
     */
    public static Boolean hasElapsed(long start, Integer timeout) {
        // A null timeout throws when unboxed. For example, start 1000, now 1500 and timeout 500
        // give true.
        return System.currentTimeMillis() - start >= timeout;
    }

    /**
     * Whether the class is on the class path, as a network's SDK is when the app bundles it.
     */
    public static Boolean classExists(String className) {
        try {
            // This also initializes the class when it is found.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Density-independent pixels in pixels.
     */
    public static int dpToPx(Context context, int dp) {
        // For example, 10 dp at density 1.5 gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Pixels in density-independent pixels.
     */
    public static int scaleDimension(Context context, int px) {
        // Rounds half up. For example, 15 px at density 2.0 gives 7.5, which rounds to 8 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static boolean isTablet(Context context) {
        // 600 dp smallest width is the tablet threshold used here.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * A large or extra-large screen.
     */
    public static boolean isLargeScreen(Context context) {
        // The size values are ordered, so this also holds for extra-large screens.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A debuggable app runs the ad networks in test mode.
     */
    public static boolean isTestMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
