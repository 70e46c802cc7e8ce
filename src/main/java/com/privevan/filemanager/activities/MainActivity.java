/*
 * Browses the file system with a single ListView, keeping folder, files and the list adapter in
 * step. Each call to show replaces all three, so a row's position indexes files directly. Taps and
 * menu items either descend into a folder, go up a level, or call pick. pick derives the cover and
 * the start page through firstImage and hands them both to the caller and to the reader.
 */
package com.privevan.filemanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brabevik.ireader.MangaReader;
import com.privevan.filemanager.R$drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The folder and image picker: lists the folders and images of a folder (extra path, else the
 * shared storage). A folder opens, up goes to its parent; OK, or a tapped image, picks the folder
 * shown and opens it in the reader. The result holds folderPath, coverPath (its first image, also in
 * its first chapter folder) and lasetReadPagePath (the image read from); a folder without images
 * gives no result.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
    File folder;
    File[] files;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        String path = getIntent().getStringExtra("path");
        File start = path != null ? new File(path) : Environment.getExternalStorageDirectory();
        // A start path that names a file opens the folder containing it.
        show(start.isDirectory() ? start : start.getParentFile());
    }

    void show(File folder) {
        this.folder = folder;
        setTitle(folder.getName());
        File[] all = folder.listFiles();
        List<File> shown = new ArrayList<File>();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        // listFiles returns null for a folder that cannot be read, and the list then shows no
        // rows.
        if (all != null) {
            // Sorting by File's natural order fixes the order of both rows and files, which
            // onItemClick relies on to match a position to a file.
            Arrays.sort(all);
            for (File file : all) {
                if (file.isDirectory() || isImage(file)) {
                    shown.add(file);
                    Map<String, Object> row = new HashMap<String, Object>();
                    row.put("icon", file.isDirectory() ? R$drawable.ic_dir_shadow : R$drawable.ic_doc_image);
                    row.put("name", file.getName());
                    rows.add(row);
                }
            }
        }
        // files holds exactly the shown entries in row order, so tapping row N means files[N].
        files = shown.toArray(new File[0]);
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.activity_list_item,
                new String[]{"icon", "name"}, new int[]{android.R.id.icon, android.R.id.text1}));
    }

    static boolean isImage(File file) {
        String name = file.getName().toLowerCase();
        // The extension check is case-insensitive, so "P01.JPG" counts. A directory named "x.png"
        // still fails, because isFile is false for it.
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".webp"));
    }

    /**
     * The first image of the folder, or else of its first sub-folder (chapter) that has one.
     */
    static File firstImage(File folder, boolean inChapters) {
        File[] all = folder.listFiles();
        if (all == null) {
            return null;
        }
        Arrays.sort(all);
        for (File file : all) {
            if (isImage(file)) {
                return file;
            }
        }
        for (File file : all) {
            // Recursion goes one level deep only, because sub-folders are searched with inChapters
            // false. For example, a/ch1/p1.jpg is found from a, but a/vol1/ch1/p1.jpg is not.
            File image = inChapters && file.isDirectory() ? firstImage(file, false) : null;
            if (image != null) {
                return image;
            }
        }
        return null;
    }

    void pick(File page) {
        // A folder with no image at its top or one chapter down ends with RESULT_CANCELED and no
        // extras.
        File cover = firstImage(folder, true);
        if (cover == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("folderPath", folder.getPath());
        result.putExtra("coverPath", cover.getPath());
        // With OK, page is null, so reading starts at the cover.
        result.putExtra("lasetReadPagePath", (page != null ? page : cover).getPath());
        setResult(RESULT_OK, result);
        // The same extras serve both as the caller's result and as the reader's input, and both
        // are set before finish.
        startActivity(new Intent(this, MangaReader.class).putExtras(result));
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (files[position].isDirectory()) {
            show(files[position]);
        } else {
            pick(files[position]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(android.R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item but home is the OK item, the only one added in onCreateOptionsMenu. Going up
        // from a folder with no parent does nothing.
        if (item.getItemId() != android.R.id.home) {
            pick(null);
        } else if (folder.getParentFile() != null) {
            show(folder.getParentFile());
        }
        return true;
    }
}
