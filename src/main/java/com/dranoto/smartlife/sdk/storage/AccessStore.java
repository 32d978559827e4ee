/*
 * Keeps lock access records in the _access SQLite table through the inherited dbHelper, behind a
 * lazily created singleton. Records are first added to the public pendingAccesses list and then
 * written in one transaction by flush. loadAll reads every row back into Access objects, count
 * returns the number of rows, and clear drops the table. Each method opens and closes its own
 * database handle.
 */
package com.dranoto.smartlife.sdk.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranoto.smartlife.frame.model.Access;
import com.dranoto.smartlife.sdk.storage.local.base.BaseStore;

import java.util.ArrayList;
import java.util.List;

public class AccessStore extends BaseStore {

    private static AccessStore instance;

    /**
     * Created on the first call; the class lock keeps concurrent first calls from building two
     * instances.
     */
    public static AccessStore getInstance() {
        if (instance == null) {
            synchronized (AccessStore.class) {
                if (instance == null) {
                    instance = new AccessStore();
                }
            }
        }
        return instance;
    }

    public List<Access> pendingAccesses = new ArrayList<>();

    private AccessStore() {
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean flush() {
        // With nothing pending, it returns true without opening the database.
        if (pendingAccesses.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The loop, the commit and the clear share one try block. If any insert throws, the
            // rows are rolled back and the list is kept, so a later flush writes them again; true
            // is returned either way.
            for (Access access : pendingAccesses) {
                ContentValues cv = new ContentValues();
                cv.put("type", access.getType());
                cv.put("account_id", access.getAccountId());
                cv.put("card_id", access.getCardId());
                cv.put("lock_id", access.getLockId());
                cv.put("_time", access.getStartTime());
                cv.put("_result", access.getResult());
                db.insert("_access", null, cv);
            }
            db.setTransactionSuccessful();
            pendingAccesses.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, and otherwise
            // rolls back.
            db.endTransaction();
            db.close();
        }
        return true;
    }

    @Override
    public final boolean clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The table is dropped through the base class helper rather than emptied row by row.
        dropTable(db, "_access");
        db.close();
        return true;
    }

    @Override
    public final int count() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String count = "SELECT COUNT(*) FROM ".concat("_access");
        Cursor cursor = db.rawQuery(count, null);
        // COUNT(*) always yields one row, so moveToFirst succeeds even on an empty table, which
        // gives 0.
        cursor.moveToFirst();
        int rows = cursor.getInt(0);
        cursor.close();
        db.close();
        return rows;
    }

    public final List<Access> loadAll() {
        List<Access> accesses = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("_access", null, null, null, null, null, null, null);
        // Columns are looked up by name on each row, with _time mapped to the start time and
        // _result to the result.
        while (cursor.moveToNext()) {
            Access access = new Access();
            access.setType(cursor.getInt(cursor.getColumnIndex("type")));
            access.setAccountId(cursor.getString(cursor.getColumnIndex("account_id")));
            access.setCardId(cursor.getInt(cursor.getColumnIndex("card_id")));
            access.setLockId(cursor.getString(cursor.getColumnIndex("lock_id")));
            access.setStartTime(cursor.getLong(cursor.getColumnIndex("_time")));
            access.setResult(cursor.getInt(cursor.getColumnIndex("_result")));
            accesses.add(access);
        }
        cursor.close();
        db.close();
        return accesses;
    }
}
