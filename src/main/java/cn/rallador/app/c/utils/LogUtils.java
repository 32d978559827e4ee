package cn.rallador.app.c.utils;

import android.util.Log;

import cn.rallador.app.c.BuildConfig;

/**
 * Debug log, only in debug builds.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
