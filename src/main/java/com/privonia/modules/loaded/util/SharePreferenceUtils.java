/*
 * Writes through the Editor method that matches the value's boxed type and reads through the
 * getter that matches the default's type. The data lives in one of two private files, picked by
 * the global flag. Writes use apply, so they are visible at once but reach disk later. A key must
 * be read with a default of the type it was written with, or SharedPreferences throws
 * ClassCastException; for example, putting 5 and then reading with default "x" fails.
 */
package com.privonia.modules.loaded.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value persistence of the engine. {@code global} picks the shared file over the engine's own.
 * Values keep their type (String, Integer, Long, Float, Boolean); get answers the default's type.
 */
public class SharePreferenceUtils {
    private static final String GLOBAL = "xengine_global";
    private static final String LOCAL = "xengine_local";

    private static SharedPreferences sp(Context context, boolean global) {
        return context.getApplicationContext().getSharedPreferences(global ? GLOBAL : LOCAL, Context.MODE_PRIVATE);
    }

    public static void put(Context context, boolean global, String key, Object value) {
        SharedPreferences.Editor e = sp(context, global).edit();
        if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else {
            // Other types are stored as strings, so Double 1.5 is stored as "1.5", and a null
            // value removes the key.
            e.putString(key, value == null ? null : value.toString());
        }
        e.apply();
    }

    public static Object get(Context context, boolean global, String key, Object defaultValue) {
        SharedPreferences sp = sp(context, global);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // A null default or a default of another type reads a string; for example, Double 2.0
        // becomes the default "2.0".
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, boolean global, String key) {
        sp(context, global).edit().remove(key).apply();
    }
}
