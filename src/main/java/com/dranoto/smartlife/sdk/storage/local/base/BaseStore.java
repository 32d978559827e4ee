package com.dranoto.smartlife.sdk.storage.local.base;

import android.database.sqlite.SQLiteDatabase;

import com.dranoto.smartlife.sdk.common.store.DbHelper;

/** A local store over the SDK database. */
public abstract class BaseStore {
    protected final DbHelper dbHelper = new DbHelper();

    public abstract boolean isReady();

    public abstract boolean flush();

    public abstract boolean clear();

    public abstract int count();

    /** Drops the table and creates the SDK tables again empty. */
    protected final void dropTable(SQLiteDatabase db, String table) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
        dbHelper.onCreate(db);
    }
}
