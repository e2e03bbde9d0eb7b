/*
 * Registers the CityInfo DAO and opens sessions over one SQLite database. OpenHelper creates the
 * tables in a new database and rebuilds them when the stored version is older than
 * Configure.SCHEMA_VERSION. newSession() uses a per-session identity scope, while newSession(type)
 * lets the caller choose one.
 */
package com.fenrivex.flytravel.database.sql.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivex.flytravel.utils.finals.Configure;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * The schema (version Configure.SCHEMA_VERSION): creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {

    private static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CityInfoDao.createTable(db, ifNotExists);
    }

    private static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CityInfoDao.dropTable(db, ifExists);
    }

    /**
     * Creates the tables on first use. An older schema is dropped and created again: the table
     * only caches server data and the city history.
     */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, Configure.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping must come first: onCreate creates the tables without IF NOT EXISTS, so it
            // would fail while the old table remains. All cached rows are lost on each upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, Configure.SCHEMA_VERSION);
        // Without this registration, daoConfigMap would have no CityInfoDao entry, and
        // DaoSession's clone of that entry would fail.
        registerDaoClass(CityInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
