/*
 * Points the activity's preference fields at its own preference screen and fills them from
 * SharedPreferences. It uses the activity's findPreference rather than a SettingsFragment's.
 */
package com.brabevik.imore;

import com.brabevik.library.StorageHelper;

class PreferenceSetupRunnable implements Runnable{
    final SActivity activity;
    PreferenceSetupRunnable(SActivity activity){
        this.activity = activity;
    }
    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        // The preferences XML must already be loaded into the activity, or these lookups find
        // nothing.
        activity.pageCutTypePreference = activity.findPreference("pageCutType");
        activity.firstLaunchPreference = activity.findPreference("firstLaunch");
        activity.storagePathPreference = activity.findPreference("storagePath");
        activity.initPreferences(activity.preferences);
        activity.initSwitches(activity.preferences);
        // A saved storagePath wins; otherwise the summary shows StorageHelper's default path.
        String path = activity.preferences.getString("storagePath", StorageHelper.getStoragePath(activity.getApplicationContext()));
        activity.storagePathPreference.setSummary(path);
        activity.storagePathPreference.setOnPreferenceClickListener(activity);
    }
}
