package com.brabevik.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO of the COMIC table.
 */
public class ComicDao extends AbstractDao<Comic, Long> {

    public static final String TABLENAME = "COMIC";

    /**
     * Columns of the table; greenDAO reads them by reflection.
     */
    public static class Properties {
        /**
         * The ordinals match the column order and the cursor offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property Latest = new Property(4, String.class, "latest", false, "LATEST");
        public final static Property Jlink = new Property(5, String.class, "jlink", false, "JLINK");
        public final static Property Genres = new Property(6, String.class, "genres", false, "GENRES");
        public final static Property Rating = new Property(7, int.class, "rating", false, "RATING");
        public final static Property IsOn = new Property(8, boolean.class, "isOn", false, "IS_ON");
    }

    public ComicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // RATING and IS_ON are NOT NULL, and bindValues always binds both from primitive fields.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'COMIC' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," +
                "'NAME' TEXT,'AUTHOR' TEXT,'COVER' TEXT,'LATEST' TEXT,'JLINK' TEXT,'GENRES' TEXT," +
                "'RATING' INTEGER NOT NULL,'IS_ON' INTEGER NOT NULL);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Comic entity) {
        // Bindings left from the previous entity are cleared, so a field left unbound below is
        // written as NULL.
        stmt.clearBindings();
        // With a null id, _id stays unbound and AUTOINCREMENT assigns a new key.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        bindText(stmt, 2, entity.name);
        bindText(stmt, 3, entity.author);
        bindText(stmt, 4, entity.cover);
        bindText(stmt, 5, entity.latest);
        bindText(stmt, 6, entity.jlink);
        bindText(stmt, 7, entity.genres);
        stmt.bindLong(8, entity.rating);
        // The boolean is stored as 1 or 0; readEntity reads any non-zero value as true.
        stmt.bindLong(9, entity.isOn ? 1 : 0);
    }

    static void bindText(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Comic readEntity(Cursor cursor, int offset) {
        // The offsets follow the Properties ordinals: offset is _id and offset + 8 is IS_ON.
        return new Comic(readKey(cursor, offset), cursor.getString(offset + 1), cursor.getString(offset + 2),
                cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5),
                cursor.getString(offset + 6), cursor.getInt(offset + 7), cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected void readEntity(Cursor cursor, Comic entity, int offset) {
        // Reads a new entity and copies its fields, so the caller's object keeps its identity.
        Comic read = readEntity(cursor, offset);
        entity.id = read.id;
        entity.name = read.name;
        entity.author = read.author;
        entity.cover = read.cover;
        entity.latest = read.latest;
        entity.jlink = read.jlink;
        entity.genres = read.genres;
        entity.rating = read.rating;
        entity.isOn = read.isOn;
    }

    @Override
    protected Long updateKeyAfterInsert(Comic entity, long rowId) {
        // The row id that SQLite assigned becomes the entity's id, so later updates address that
        // row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(Comic entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
