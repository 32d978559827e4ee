/*
 * Each call builds and shows a new toast at once; the three-argument showLong accepts any
 * duration, such as Toast.LENGTH_SHORT.
 */
package com.solrotec.module.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
