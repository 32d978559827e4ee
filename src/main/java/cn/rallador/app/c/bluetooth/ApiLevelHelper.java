/*
 * Tells whether the running SDK level is at least the given one, e.g. 23 on a level-26 device
 * gives true.
 */
package cn.rallador.app.c.bluetooth;

import android.os.Build;

/**
 * SDK level checks.
 */
public class ApiLevelHelper {

    public static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
