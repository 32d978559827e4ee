/*
 * Measures and empties the app's cache and files directories by walking them recursively:
 * getCacheSize formats the total from getCacheSizeInt, and the clear methods remove the contents
 * but keep the top directories.
 */
package cn.rallador.app.c.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches and files.
 */
public class DataCleanManager {

    /** Internal + external cache size, e.g. "1.2MB". */
    public static String getCacheSize(Context context) {
        // Example: 1536 bytes gives 1.5KB and 1258291 bytes gives 1.2MB; below 1024 the raw byte
        // count is shown with B.
        long size = getCacheSizeInt(context);
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / 1024f / 1024f);
    }

    public static long getCacheSizeInt(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and size
        // counts null as 0.
        return size(context.getCacheDir()) + size(context.getExternalCacheDir());
    }

    public static void clearIntExtCache(Context context) {
        delete(context.getCacheDir(), false);
        delete(context.getExternalCacheDir(), false);
    }

    public static void cleanFiles(Context context) {
        delete(context.getFilesDir(), false);
    }

    private static long size(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                total += size(c);
            }
        }
        return total;
    }

    /**
     * Children are deleted with self true, so files and subfolders go, while the root passed in
     * with false remains.
     */
    private static void delete(File f, boolean self) {
        if (f == null || !f.exists()) {
            return;
        }
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c, true);
            }
        }
        if (self) {
            f.delete();
        }
    }
}
