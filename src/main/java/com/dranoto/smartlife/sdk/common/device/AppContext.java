/*
 * A static holder of the application context. init has to run before any other method, because
 * they all read the context field and would throw a NullPointerException while it is null.
 */
package com.dranoto.smartlife.sdk.common.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The application context of the SDK and the app facts sent with each request. */
public final class AppContext {
    private static Context context;

    public static void init(Context c) {
        // Keeps the application context rather than c itself, so no Activity is held.
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    /** The "channel" meta-data of the application, or "". */
    public static String getChannel() {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            // A manifest entry with no meta-data at all, or without "channel", both give "".
            Object v = meta == null ? null : meta.get("channel");
            // A number stored in the meta-data comes back as its text, for example 5 becomes "5".
            return v == null ? "" : String.valueOf(v);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
