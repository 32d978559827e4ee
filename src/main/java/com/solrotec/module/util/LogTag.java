/*
 * Logs under one fixed tag, and String.valueOf turns a null message into "null".
 */
package com.solrotec.module.util;

import android.util.Log;

public class LogTag {
    private static final String TAG = "BillModule";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
