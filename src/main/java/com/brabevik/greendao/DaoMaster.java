package com.brabevik.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Entry point to one website's database (schema version 1: the COMIC table).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DatabaseHelper.onUpgrade drop and recreate the COMIC table.
     */
    public static final int SCHEMA_VERSION = 1;

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only for a new database file, so the table is created without IF NOT
            // EXISTS.
            ComicDao.createTable(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registers the config that DaoSession looks up by ComicDao.class.
        registerDaoClass(ComicDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With session scope, a row loaded twice in one session yields the same Comic object.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
