/*
 * Reports device facts: the build model, OS release and brand, whether a network is connected, and
 * whether GPS or the location service is on.
 */
package com.privonia.modules.engine.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import cn.rallador.app.c.TimesCApplication;

/**
 * Device facts the app reports (model, system, brand, network, location switches).
 */
public class DeviceUtils {

    public static boolean isNetworkConnected() {
        Context context = TimesCApplication.getMyApplication();
        // A null application context is reported as no connection.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** The GPS provider is on. */
    public static boolean isGPSOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network-based location on its own gives false.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Location service is on at all (any mode). */
    public static boolean isLocationOpen(Context context) {
        // Reads the secure LOCATION_MODE setting; if the setting is absent, the OFF default
        // applies and the result is false.
        int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        return mode != Settings.Secure.LOCATION_MODE_OFF;
    }
}
