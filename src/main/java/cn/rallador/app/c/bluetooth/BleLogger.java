/*
 * Thin wrappers over android.util.Log where each call takes an enable flag first and logs only
 * when it is true, so one boolean can silence a component's logging. Each method passes tag,
 * message and throwable on unchanged to the Log method of the same level.
 */
package cn.rallador.app.c.bluetooth;

import android.util.Log;

class BleLogger {
    public static void v(boolean enable, String tag, String msg) {
        if (enable) {
            Log.v(tag, msg);
        }
    }

    public static void d(boolean enable, String tag, String msg) {
        if (enable) {
            Log.d(tag, msg);
        }
    }

    public static void i(boolean enable, String tag, String msg) {
        if (enable) {
            Log.i(tag, msg);
        }
    }

    public static void w(boolean enable, String tag, String msg) {
        if (enable) {
            Log.w(tag, msg);
        }
    }

    public static void e(boolean enable, String tag, String msg) {
        if (enable) {
            Log.e(tag, msg);
        }
    }

    public static void e(boolean enable, String tag, String msg, Throwable tr) {
        if (enable) {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * Log.wtf reports a condition that should never happen and may be handled more severely than
     * e, depending on system settings.
     */
    public static void wtf(boolean enable, String tag, String msg) {
        if (enable) {
            Log.wtf(tag, msg);
        }
    }

    public static void wtf(boolean enable, String tag, String msg, Throwable tr) {
        if (enable) {
            Log.wtf(tag, msg, tr);
        }
    }
}
