/*
 * Shows the settings screen from R.xml.preferences. On pre-Honeycomb devices the preferences are
 * added straight to the activity; otherwise a SettingsFragment is placed over the content. In both
 * cases a runnable posted after onCreate finishes the setup. The activity is both the preference
 * click listener and the click listener of the storage list dialog. storagePathPreference must be
 * set before onClick or onPreferenceClick runs, because both use it.
 */
package com.brabevik.imore;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Settings (R.xml.preferences): the page cut type, the reading and download switches, the storage
 * folder and clearing the image cache.
 */
public class SActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener,
        DialogInterface.OnClickListener {
    /**
     * The default shared preferences. They hold the one-time storage tip flag and receive the
     * chosen "storagePath".
     */
    SharedPreferences preferences;
    /**
     * onPreferenceClick compares against storagePathPreference by identity. initPreferences and
     * initSwitches reach the preference manager through it, so it must be set before they run.
     */
    Preference pageCutTypePreference, firstLaunchPreference, storagePathPreference;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (AppUtils.isPreHoneycomb()) {
            addPreferencesFromResource(R.xml.preferences);
            // The setup is posted to the main looper so that it runs only after onCreate has
            // returned.
            new Handler().post(new PreferenceSetupRunnable(this));
        } else {
            SettingsFragment fragment = new SettingsFragment();
            // commit() only schedules the transaction, so the fragment's preferences are not there
            // yet when the setup runnable below is posted.
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            new Handler().post(new FragmentPreferenceSetupRunnable(this, fragment));
        }
    }

    @Override
    public boolean onNavigateUp() {
        finish();
        return true;
    }

    /**
     * Clearing the cache is asked before it runs.
     */
    @SuppressWarnings("deprecation")
    void initPreferences(SharedPreferences preferences) {
        Preference clearCache = storagePathPreference.getPreferenceManager().findPreference("clearCache");
        clearCache.setOnPreferenceClickListener(this);
    }

    /**
     * The switches show the values that the reader and the downloads read, with their defaults.
     */
    void initSwitches(SharedPreferences preferences) {
        // Each key is read with default true, so a switch whose key was never written shows as on.
        // The cast requires each key to name a SwitchPreference in the loaded hierarchy.
        for (String key : new String[]{"allowReadInMobile", "allowDownloadInMobile", "switchLRAfterCut"}) {
            ((SwitchPreference) storagePathPreference.getPreferenceManager().findPreference(key))
                    .setChecked(preferences.getBoolean(key, true));
        }
    }

    void showStorageDialog() {
        // The activity is the item listener, so onClick receives the index of the tapped path.
        new AlertDialog.Builder(this).setTitle(R.string.storage_location)
                .setItems(OverallStorageManager.storagePaths(this), this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is looked up in a fresh call to storagePaths, so that list must come back in
        // the same order as when the dialog was built.
        String path = OverallStorageManager.storagePaths(this)[which];
        preferences.edit().putString("storagePath", path).commit();
        // The summary comes from StorageHelper rather than from path, so it shows whatever
        // StorageHelper resolves after the write.
        storagePathPreference.setSummary(StorageHelper.getStoragePath(this));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Any preference other than the storage one is handled as the cache entry.
        if (preference == storagePathPreference) {
            // The first time, a tip on moving the downloads comes before the choice.
            boolean tipShown = preferences.getBoolean("choseStorageTipShown", false);
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .title(R.string.storage_location)
                    .content(tipShown ? R.string.storage_current : R.string.storage_tip)
                    .positiveText(getString(R.string.confirm_ok))
                    .negativeText(getString(R.string.confirm_cancel))
                    .onPositive(tipShown ? new StorageDialogOkListener(this) : new FirstStorageTipConfirmListener(this, preferences))
                    .show();
        } else {
            // The byte count is divided by 1024 * 1024 before formatting. For example, 5,242,880
            // bytes gives 5.0, which is then formatted and suffixed with "MB".
            String size = OverallStorageManager.formatSizeMb(AppUtils.getFileSize(
                    ImageLoader.getInstance().getDiskCache().getDirectory()) / (1024 * 1024f)) + "MB";
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .title(R.string.clear_cache)
                    .positiveText(getString(R.string.confirm_ok))
                    .negativeText(getString(R.string.confirm_cancel))
                    .onPositive(new ClearCacheConfirmListener(this, getString(R.string.overall_other_size), size))
                    .show();
        }
        // Returning true marks the click as handled.
        return true;
    }
}
