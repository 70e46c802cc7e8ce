/*
 * Lists the manga folders inside one website's folder under the storage path, each with its size,
 * for MangaSizeAdapter. Item taps go to MangaSizeItemClickListener and touches on the list go to
 * SourceStorageBackHandler.
 */
package com.brabevik.imore;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The downloaded manga of one website (extra kSelectedItemPostion, its index in the storage
 * overview) with their sizes (SizeMangaName, SizeMangaToken in MB); a tap deletes one's files.
 */
public class SourceStorageManagerAC extends AppCompatActivity {
    MangaSizeAdapter adapter;
    /**
     * Filled completely in onCreate before the adapter is made, so the adapter sees every entry
     * from the start.
     */
    List<Map<String, Object>> mangaSizes = new ArrayList<Map<String, Object>>();
    File websiteDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.source_manager);
        // Without the extra, index 0 is used. OverallStorageManager.sizeItems must already hold an
        // entry at the index given.
        String website = (String) OverallStorageManager.sizeItems
                .get(getIntent().getIntExtra("kSelectedItemPostion", 0)).get("SizeWebsiteName");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(website);
        websiteDir = new File(StorageHelper.getStoragePath(this), website);
        File[] mangaDirs = websiteDir.listFiles();
        // listFiles returns null when the folder is missing or is not a directory; the list then
        // stays empty.
        if (mangaDirs != null) {
            for (File mangaDir : mangaDirs) {
                // Plain files next to the manga folders are skipped.
                if (mangaDir.isDirectory()) {
                    Map<String, Object> item = new HashMap<String, Object>();
                    item.put("SizeMangaName", mangaDir.getName());
                    // For example, a folder of 3,145,728 bytes is stored as 3.0.
                    item.put("SizeMangaToken", AppUtils.getFileSize(mangaDir) / (1024 * 1024f));
                    mangaSizes.add(item);
                }
            }
        }
        adapter = new MangaSizeAdapter(this);
        ListView listView = (ListView) findViewById(R.id.sourceList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MangaSizeItemClickListener(this, website));
        listView.setOnTouchListener(new SourceStorageBackHandler(this, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
