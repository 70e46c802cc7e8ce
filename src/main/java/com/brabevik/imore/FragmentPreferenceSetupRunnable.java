/*
 * Points the activity's preference fields at the preferences of a SettingsFragment, sets the
 * storage path summary and click handler, then fills the other preferences from the activity's
 * SharedPreferences.
 */
package com.brabevik.imore;

import com.brabevik.library.StorageHelper;

class FragmentPreferenceSetupRunnable implements Runnable{
    final SActivity activity;
    final SettingsFragment fragment;
    FragmentPreferenceSetupRunnable(SActivity activity, SettingsFragment fm){
        this.activity = activity;
        this.fragment = fm;
    }
    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        // findPreference only finds entries after SettingsFragment.onCreate has loaded its XML, so
        // this must run after that.
        activity.pageCutTypePreference = fragment.findPreference("pageCutType");
        activity.firstLaunchPreference = fragment.findPreference("firstLaunch");
        activity.storagePathPreference = fragment.findPreference("storagePath");
        // A saved storagePath wins; otherwise the summary shows StorageHelper's default path.
        String path = activity.preferences.getString("storagePath", StorageHelper.getStoragePath(activity.getApplicationContext()));
        activity.storagePathPreference.setSummary(path);
        activity.storagePathPreference.setOnPreferenceClickListener(activity);
        activity.initPreferences(activity.preferences);
        activity.initSwitches(activity.preferences);
    }
}
