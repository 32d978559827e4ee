/* Stand-in for the AppUpdate library (azhon): apk file helpers. */
package com.azhon.appupdate.utils;

import android.content.Context;

import java.io.File;

public class ApkUtil {

    /** Deletes the .apk files left in the download folder; true when any was deleted. */
    public static boolean deleteOldApk(Context context, String downloadPath) {
        File[] files = new File(downloadPath).listFiles();
        boolean deleted = false;
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".apk")) {
                    deleted |= f.delete();
                }
            }
        }
        return deleted;
    }
}
