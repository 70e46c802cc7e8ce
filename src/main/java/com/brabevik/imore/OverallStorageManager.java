/*
 * Sizes are measured on a worker thread by LoadSizesTask through loadSizeItems, which fills the
 * static sizeItems along with the cache and other-file fields. onListReady then derives the totals
 * and redraws through the adapter. Static helpers clear the image cache, delete every website's
 * stored data, or list the storage folders on offer. Choosing a folder stores the storagePath
 * preference and measures again; clear-all runs ClearAllTask with a progress dialog that cannot be
 * cancelled.
 */
package com.brabevik.imore;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brabevik.imanga.EntranceAC;
import com.brabevik.imanga.SharedApplication;
import com.brabevik.imanga.SourceFragment;
import com.brabevik.library.DownloadManager;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.brabevik.util.StorageUtils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Storage and data: the downloads of each website (SizeWebsiteName, SizeWebsiteToken in MB), then
 * the image cache with the other files of the storage folder, and the total. A row's tap clears it;
 * the header shows the storage folder, which the menu changes.
 */
public class OverallStorageManager extends AppCompatActivity {
    /**
     * Static, so the list outlives the activity; each loadSizeItems call replaces it with a new
     * list of maps instead of changing the old one.
     */
    static List<Map<String, Object>> sizeItems = new ArrayList<Map<String, Object>>();

    StorageSizeAdapter adapter;
    /**
     * All in bytes: cacheSize is measured, shownCacheSize is the cache figure the totals use,
     * otherFilesSize is the storage folder minus the website folders, and otherSize and totalSize
     * are derived in refreshTotalSize.
     */
    long cacheSize, shownCacheSize, otherSize, otherFilesSize, totalSize;
    Drawable defaultIcon;
    ListView listView;
    View loadingView;
    TextView summary;

    public static void clearCache(Context context) {
        // Sets the image loader up if need be and empties its memory cache.
        SourceFragment.prepare(context, true);
        // prepare has to run first, because ImageLoader.getInstance needs an initialised loader
        // before clearDiskCache can run.
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * Deletes the downloaded files of every website and the list of downloads.
     */
    public static void clearStoredData(Context context) {
        String storagePath = StorageHelper.getStoragePath(context);
        for (String website : SharedApplication.getMangaSource().getWebsiteNames()) {
            // Null and empty names are skipped, since new File(storagePath, "") resolves to the
            // storage folder itself.
            if (website != null && website.length() > 0) {
                StorageHelper.deleteRecursively(new File(storagePath, website));
            }
        }
        DownloadManager.clearMangas();
    }

    public static String formatSizeMb(float sizeMb) {
        // Two decimals under Locale.US, so the separator is always a dot; for example, 1.5f gives
        // "1.50".
        return String.format(Locale.US, "%.2f", sizeMb);
    }

    /**
     * The storage folders to choose from: the default one and the app's own folder on external
     * storage.
     */
    static String[] storagePaths(Context context) {
        // Index 0 is the path handleFirstChoice uses and index 1 the one handleOtherChoice uses;
        // the dialog lists them in this order, so the two must stay aligned.
        return new String[]{StorageHelper.getExternalAppDir(context),
                new File(context.getExternalFilesDir(null), "mangabird").toString()};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overall_storage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.storage_and_data);
        defaultIcon = new IconDrawable(this, MaterialIcons.md_chevron_right).colorRes(R.color.accent_color).actionBarSize();
        listView = (ListView) findViewById(R.id.storageList);
        loadingView = findViewById(R.id.loadingBar);
        summary = (TextView) getLayoutInflater().inflate(R.layout.list_header_layout, listView, false);
        // The summary is added as a header that cannot be selected, so the list's positions are
        // one ahead of the adapter's rows.
        listView.addHeaderView(summary, null, false);
        adapter = new StorageSizeAdapter(this);
        listView.setOnItemClickListener(new StorageItemClickListener(this));
        listView.setOnTouchListener(new StorageBackHandler(this, this));
        // The first measurement walks the folders on its own single-thread executor, not on the UI
        // thread.
        Executors.newSingleThreadExecutor().execute(new LoadSizesTask(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 and 2 are matched in onOptionsItemSelected; a change to either must be made
        // in both places.
        menu.add(0, 1, 0, R.string.storage_location);
        menu.add(0, 2, 0, R.string.clear_all);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        } else if (item.getItemId() == 1) {
            new AlertDialog.Builder(this).setTitle(R.string.storage_location)
                    .setItems(storagePaths(this), new StorageOptionListener(this)).show();
        } else if (item.getItemId() == 2) {
            // The progress dialog is shown on the UI thread before ClearAllTask starts and is
            // handed to that task.
            Executors.newSingleThreadExecutor().execute(new ClearAllTask(this, showProgressDialog()));
        }
        // Returns true for every item, so no item reaches the default handling.
        return true;
    }

    /**
     * Sizes in a background thread: each website's folder, the image cache and the rest of the
     * storage folder.
     */
    List<Map<String, Object>> loadSizeItems() {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        File storage = new File(StorageHelper.getStoragePath(this));
        long websitesSize = 0;
        // Every website name gets a row, in the order getWebsiteNames returns.
        for (String website : SharedApplication.getMangaSource().getWebsiteNames()) {
            long size = AppUtils.getFileSize(new File(storage, website));
            websitesSize += size;
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("SizeWebsiteName", website);
            // Bytes become float megabytes; for example, 5,242,880 bytes are stored as 5.0.
            item.put("SizeWebsiteToken", size / (1024 * 1024f));
            items.add(item);
        }
        cacheSize = AppUtils.getFileSize(ImageLoader.getInstance().getDiskCache().getDirectory());
        shownCacheSize = cacheSize;
        // The sum of the website folders is subtracted from the whole storage folder; for example,
        // 300 MB in total with 250 MB in website folders leaves 50 MB.
        otherFilesSize = AppUtils.getFileSize(storage) - websitesSize;
        // The field is assigned only after the list is complete, so a reader never sees a
        // half-filled list.
        sizeItems = items;
        return items;
    }

    void onListReady() {
        refreshTotalSize();
        // The guide is posted 500 ms later on the list, and only while
        // EntranceAC.storageGuideShown is unset.
        if (!EntranceAC.storageGuideShown) {
            listView.postDelayed(new StorageShowcaseTask(this), 500);
        }
    }

    void refreshTotalSize() {
        // Example: a 40 MB cache and 10 MB of other files give an otherSize of 50 MB; website rows
        // of 5.0 and 2.5 MB bring totalSize to 57.5 MB.
        otherSize = shownCacheSize + otherFilesSize;
        totalSize = otherSize;
        for (Map<String, Object> item : sizeItems) {
            // The total is converted back from float megabytes, so it can differ slightly from the
            // measured bytes because of float rounding.
            totalSize += (long) ((float) item.get("SizeWebsiteToken") * 1024 * 1024);
        }
        adapter.notifyDataSetChanged();
    }

    void refreshSummary(TextView summary) {
        String path = StorageHelper.getStoragePath(this);
        // Read again on every call, so the header follows a changed storage path.
        summary.setText(getString(R.string.storage_summary, path, StorageUtils.getAvailableMegabytes(path)));
    }

    void clearWebsite(String website) {
        // Deletes only the folder; the size rows and totals are not updated here.
        StorageHelper.deleteRecursively(new File(StorageHelper.getStoragePath(this), website));
    }

    /**
     * Deletes what the storage folder holds beside the websites' folders (e.g. saved pages).
     */
    void clearOtherData() {
        List<String> websites = SharedApplication.getMangaSource().getWebsiteNames();
        File[] files = new File(StorageHelper.getStoragePath(this)).listFiles();
        // A null listing, from a missing or unreadable folder, skips the deletion but still zeroes
        // otherFilesSize below.
        if (files != null) {
            for (File file : files) {
                // Any entry named after a website is kept; every other file or folder is deleted.
                if (!websites.contains(file.getName())) {
                    StorageHelper.deleteRecursively(file);
                }
            }
        }
        // Zeroed without measuring again, so refreshTotalSize then counts only the cache as other
        // data.
        otherFilesSize = 0;
    }

    void handleFirstChoice() {
        useStoragePath(storagePaths(this)[0]);
    }

    void handleOtherChoice() {
        useStoragePath(storagePaths(this)[1]);
    }

    void useStoragePath(String path) {
        // commit is synchronous, so the preference is stored before the new measurement starts.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("storagePath", path).commit();
        loadingView.setVisibility(View.VISIBLE);
        Executors.newSingleThreadExecutor().execute(new LoadSizesTask(this));
    }

    MaterialDialog showProgressDialog() {
        // Indeterminate and not cancelable, so neither the back key nor a tap outside the dialog
        // dismisses it.
        return new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(R.string.settings_waiting)
                .content(R.string.settings_clear_busy)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    void goBack() {
        finish();
        // No enter animation is used; the leaving screen scales toward the centre.
        overridePendingTransition(0, R.anim.activity_scale_to_center);
    }
}
