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
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalShortToast(String msg) {
        showToast(TimesCApplication.getMyApplication(), msg);
    }

    public static void showNormalLongToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(TimesCApplication.getMyApplication(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showCenterToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(TimesCApplication.getMyApplication(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Safe from any thread: shows on the main thread. */
    public static void showThreadToast(String msg) {
        MAIN.post(() -> showNormalShortToast(msg));
    }
}
