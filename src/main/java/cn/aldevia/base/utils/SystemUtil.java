/*
 * Reads the user-visible Android release string from Build.VERSION.RELEASE.
 */
package cn.aldevia.base.utils;

import android.os.Build;

public class SystemUtil {

    /** 系统版本号，如 "10" */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
