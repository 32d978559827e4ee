/*
 * Wraps one private SharedPreferences file with static string and boolean accessors. Every
 * accessor reads the static field that init sets.
 */
package com.dranoto.smartlife.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranoto.smartlife.sdk.common.device.AppContext;

/** The SDK's SharedPreferences ("lope_sdk"); init() must run before any read or write. */
public final class Prefs {
    private static SharedPreferences sp;

    public static synchronized void init() {
        // Only the first call loads the file; later calls do nothing.
        if (sp == null) {
            sp = AppContext.getContext().getSharedPreferences("lope_sdk", Context.MODE_PRIVATE);
        }
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but getters see the new value at once.
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return sp.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
