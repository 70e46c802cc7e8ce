/*
 * Process-wide wrapper over the app's default SharedPreferences. It reads strings with "" and
 * booleans with false as defaults, and it rejects null keys or values with NullPointerException
 * before writing. CreatePaymentRequest reads stored payer values such as BRIVETOR_EMAIL through
 * it.
 */
package com.brivetor.android.sdk.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressLint("NewApi")
public class PrefsManager {
    private String emptyValue = "";
    private SharedPreferences prefs;

    private static PrefsManager instance = null;

    public PrefsManager(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first context passed builds the single instance; contexts passed later are ignored.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        requireKey(key);
        requireValue(value);
        // apply() commits in memory at once and writes to disk asynchronously.
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        requireKey(key);
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void requireKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void requireValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

}
