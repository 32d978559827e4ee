/*
 * Shows short, long and centred toasts, defaulting to the application context when none is given.
 * Every path ends in show(), which drops null contexts and empty messages and re-posts itself onto
 * the main looper when called from another thread.
 */
package com.privonia.modules.engine.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import cn.rallador.app.c.TimesCApplication;

/**
 * Toasts of the engine; the context-less ones use the application.
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showNormalShortToast(String msg) {
        showToast(TimesCApplication.getMyApplication(), msg);
    }

    public static void showNormalLongToast(String msg) {
        show(TimesCApplication.getMyApplication(), msg, Toast.LENGTH_LONG, false);
    }

    public static void showCenterToast(String msg) {
        show(TimesCApplication.getMyApplication(), msg, Toast.LENGTH_SHORT, true);
    }

    /** Safe from any thread: shows on the main thread. */
    public static void showThreadToast(String msg) {
        // Always posts, even from the main thread, so the toast appears after the current
        // main-thread work finishes.
        MAIN.post(() -> showNormalShortToast(msg));
    }

    /** Every toast is shown on the main thread, whichever thread asks. */
    private static void show(Context context, String msg, int duration, boolean center) {
        // A null or empty message, or a null context, shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // A toast must be created on a looper thread, so calls from worker threads are re-posted
        // to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(context, msg, duration, center));
            return;
        }
        Toast toast = Toast.makeText(context, msg, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
