/*
 * Keeps one shared instance holding the application context, plus two handlers made on first use:
 * one posts to the main thread and one to a background HandlerThread named "breeze-work".
 */
package com.aliyun.iot.breeze;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.aliyun.iot.breeze.fragment.BreezeMessage;

/** Holds the application context and the ui / work handlers the channel and scanner post to. */
public class Breeze {
    private static Breeze instance;
    private static Handler uiHandler;
    private static Handler workHandler;
    private Context context;

    public interface OnMessageCallback {
        void onMessage(BreezeMessage msg);
    }

    /**
     * Created on the first call; each non-null ctx replaces the stored context, and only its
     * application context is kept, so no Activity is held.
     */
    public static synchronized Breeze getInstance(Context ctx) {
        if (instance == null) {
            instance = new Breeze();
        }
        // A null ctx keeps the earlier context, which is still null if none was ever given.
        if (ctx != null) {
            instance.context = ctx.getApplicationContext();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Synchronized, so concurrent first calls still make only one handler.
     */
    public static synchronized void runOnUiHandler(Runnable r) {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        uiHandler.post(r);
    }

    public static synchronized void runOnWorkHandler(Runnable r) {
        if (workHandler == null) {
            HandlerThread t = new HandlerThread("breeze-work");
            // The thread is started once and not quit anywhere here, so posted work runs on it one
            // runnable after another.
            t.start();
            workHandler = new Handler(t.getLooper());
        }
        workHandler.post(r);
    }
}
