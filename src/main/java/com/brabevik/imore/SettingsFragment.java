/*
 * Settings screen as a fragment. It loads the preferences XML in onCreate, so the preferences
 * exist before FragmentPreferenceSetupRunnable looks them up.
 */
package com.brabevik.imore;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
