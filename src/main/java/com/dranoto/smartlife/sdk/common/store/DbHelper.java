/*
 * Opens the SDK's SQLite database at version 1 with one access-record table, and also acts as a
 * main-thread message bus. Senders post with sendMessage or sendEmptyMessageDelayed. The handler
 * then offers each message to every registered MessageTarget whose id set contains the message's
 * what, in registration order. A target receives only the messages dispatched after it registers.
 */
package com.dranoto.smartlife.sdk.common.store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dranoto.smartlife.sdk.common.device.AppContext;
import com.dranoto.smartlife.sdk.core.base.MessageTarget;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's shared store: its SQLite database ("_access" records) and the message queue that
 * tasks post results to; a message goes to every registered target whose ids hold its what.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Copy-on-write, so the dispatch loop can iterate while targets are being registered.
     */
    private final List<MessageTarget> targets = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so every target's handleMessage runs on the UI thread, whichever
     * thread sent the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean handled = false;
            for (MessageTarget t : targets) {
                HashSet<Integer> ids = t.getIds();
                // A target with null ids gets nothing. Every matching target is offered the
                // message even after one returns true, and the result is true if any of them
                // returned true.
                if (ids != null && ids.contains(msg.what) && t.handleMessage(msg)) handled = true;
            }
            return handled;
        }
    });

    public DbHelper() {
        // Version 1; raising this number makes the platform call onUpgrade.
        super(AppContext.getContext(), "lope_sdk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS _access (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                + " account_id TEXT, card_id INTEGER, lock_id TEXT, _time INTEGER, _result INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change throws away all stored access records before the table is recreated.
        db.execSQL("DROP TABLE IF EXISTS _access");
        onCreate(db);
    }

    public void register(MessageTarget target) {
        // Keeps one entry per target by equals, so registering twice does not deliver a message
        // twice.
        if (!targets.contains(target)) targets.add(target);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean sendMessage(int what, int arg1, int arg2, Object obj) {
        return handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }
}
