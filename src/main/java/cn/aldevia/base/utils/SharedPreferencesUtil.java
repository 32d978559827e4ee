/*
 * Stores and reads string values in one private preferences file; every method works on the file
 * that the latest init chose.
 */
package cn.aldevia.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 单一文件的 SharedPreferences 存取，需先 init
 */
public class SharedPreferencesUtil {

    /**
     * Null until init runs, so calling any accessor earlier throws NullPointerException.
     */
    private static SharedPreferences sPreferences;

    public static void init(Context context, String name) {
        sPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void keepShared(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sPreferences.edit().putString(key, value).apply();
    }

    public static String queryValue(String key) {
        return queryValue(key, "");
    }

    public static String queryValue(String key, String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    public static void deleteValue(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
