/*
 * Maps CityInfo objects to rows of the keyless CITY_INFO table for greenDAO, using seven text
 * columns in a fixed order. The Property ordinals, the column list in createTable, the bind
 * indexes and the cursor offsets must all agree. Writes bind only non-null fields, and reads turn
 * SQL NULL back into null. With no key, readKey, getKey and updateKeyAfterInsert all return null.
 */
package com.fenrivex.flytravel.database.sql.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fenrivex.flytravel.model.sql.CityInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO of the table CITY_INFO. It has no primary key (key type Void): the same city id is stored
 * once per group (default, hot, history), so every insert adds a row.
 */
public class CityInfoDao extends AbstractDao<CityInfo, Void> {

    public static final String TABLENAME = "CITY_INFO";

    /** Properties of entity CityInfo; used in query conditions. */
    public static class Properties {
        /**
         * The first number is the column ordinal, the same n used as offset + n when reading.
         * false marks the column as not a primary key, and the last string is its SQL name.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Kindname = new Property(1, String.class, "kindname", false, "KINDNAME");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "PINYIN");
        public final static Property SortLetters = new Property(3, String.class, "sortLetters", false, "SORT_LETTERS");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Dateline = new Property(6, String.class, "dateline", false, "DATELINE");
    }

    public CityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "CITY_INFO"
        // (...), which does nothing on an existing table. With false, it fails when the table
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"ID\" TEXT," +
                "\"KINDNAME\" TEXT," +
                "\"PINYIN\" TEXT," +
                "\"SORT_LETTERS\" TEXT," +
                "\"CITY\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"DATELINE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CityInfo entity) {
        // The statement is reused across inserts, so it is cleared first. A null field then stays
        // unbound and is stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // SQLite bind indexes start at 1, so column ordinal n binds at index n + 1.
        bindString(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getKindname());
        bindString(stmt, 3, entity.getPinyin());
        bindString(stmt, 4, entity.getSortLetters());
        bindString(stmt, 5, entity.getCity());
        bindString(stmt, 6, entity.getType());
        bindString(stmt, 7, entity.getDateline());
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected CityInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so field n is read at offset
        // + n; with offset 0, KINDNAME is column 1.
        return new CityInfo(
                getString(cursor, offset),
                getString(cursor, offset + 1),
                getString(cursor, offset + 2),
                getString(cursor, offset + 3),
                getString(cursor, offset + 4),
                getString(cursor, offset + 5),
                getString(cursor, offset + 6));
    }

    @Override
    protected void readEntity(Cursor cursor, CityInfo entity, int offset) {
        entity.setId(getString(cursor, offset));
        entity.setKindname(getString(cursor, offset + 1));
        entity.setPinyin(getString(cursor, offset + 2));
        entity.setSortLetters(getString(cursor, offset + 3));
        entity.setCity(getString(cursor, offset + 4));
        entity.setType(getString(cursor, offset + 5));
        entity.setDateline(getString(cursor, offset + 6));
    }

    private static String getString(Cursor cursor, int index) {
        // Checks isNull first, so an unset column reads back as null, matching how a null field
        // was written.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected Void updateKeyAfterInsert(CityInfo entity, long rowId) {
        // No key to set.
        return null;
    }

    @Override
    protected Void getKey(CityInfo entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
