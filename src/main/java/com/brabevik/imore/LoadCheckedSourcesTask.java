/*
 * Finds, on a worker thread, which manga sources have any stored comics. For each website name it
 * opens that site's own database, named after the title plus "-db", and counts its comic rows. The
 * names that have rows become the activity's nonEmptySources. It then posts
 * CheckedSourcesRefreshRunnable to the main looper, so the list is redrawn on the UI thread.
 */
package com.brabevik.imore;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;

import com.brabevik.greendao.DaoMaster;
import com.brabevik.greendao.DaoSession;
import com.brabevik.greendao.DatabaseHelper;
import com.brabevik.imanga.SharedApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class LoadCheckedSourcesTask implements Runnable{
    final ManhuaSSManagerAC activity;

    LoadCheckedSourcesTask(ManhuaSSManagerAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<String> titles = SharedApplication.getMangaSource().getWebsiteNames();
        Set<String> newTitles = new HashSet<String>();
        DaoSession daoSession;
        for(String title : titles){
            if (title == null || title.length() <= 0) continue;
            DatabaseHelper helper = new DatabaseHelper(activity, title + "-db", null);
            try{
                SQLiteDatabase db = helper.getWritableDatabase();
                daoSession = new DaoMaster(db).newSession();
                // Only sources with at least one comic row are kept, so an empty database leaves
                // its source out.
                if(daoSession.getComicDao().count() > 0){
                    newTitles.add(title);
                }
            }catch (SQLiteDatabaseLockedException e){
                // a locked database is skipped
            }
        }
        // The set is filled completely before it replaces the previous one, rather than being
        // changed in place.
        activity.nonEmptySources = newTitles;
        new Handler(activity.getMainLooper()).post(new CheckedSourcesRefreshRunnable(this));
    }
}
