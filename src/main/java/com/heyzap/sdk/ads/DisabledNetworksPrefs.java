package com.heyzap.sdk.ads;

import android.content.Context;
import android.content.SharedPreferences;

/** Stores which networks are disabled. Disabled networks are those users have deselected by unchecking their checkbox in the {@link com.heyzap.sdk.ads.NetworkListAdapter}. */
 public class DisabledNetworksPrefs {
    /**
     * Returns the preferences holding the networks the user disabled.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("mediation_test_activity_disabled_networks", Context.MODE_PRIVATE);
    }

    /**
     * commit() writes synchronously, so the value is on disk before this returns.
     */
    public static void setDisabled(Context context, String network, boolean disabled) {
        getPrefs(context).edit().putBoolean(network, disabled).commit();
    }

    /**
     * Networks with no saved value count as enabled.
     */
    public static boolean isDisabled(Context context, String network) {
        return getPrefs(context).getBoolean(network, false);
    }
}
