package com.brabevik.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * Opens a website's database ("<website>-db"). Its rows can always be downloaded again, so a
 * schema change simply recreates the table.
 */
public class DatabaseHelper extends DaoMaster.OpenHelper {

    public DatabaseHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored row is lost here, and the rows come back only when they are downloaded
        // again.
        db.execSQL("DROP TABLE IF EXISTS 'COMIC'");
        onCreate(db);
    }
}
