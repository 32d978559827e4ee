/*
 * Static Build fields for model, brand and OS version, plus the Wi-Fi MAC and last known location
 * through instance methods on a lazily created singleton. Both instance methods need
 * AppContext.init first and answer "" or null rather than throwing.
 */
package com.dranoto.smartlife.sdk.common.device;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/** Phone model data, Wi-Fi MAC and the last known location. */
public final class PhoneInfo {
    private static PhoneInfo instance;

    public static synchronized PhoneInfo getInstance() {
        if (instance == null) instance = new PhoneInfo();
        return instance;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public String getMac() {
        try {
            // "wifi" is the value of Context.WIFI_SERVICE.
            WifiManager wm = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService("wifi");
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            // Gives "" when there is no connection info or it has no address.
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /** {lat, lon} of the newest last-known fix, or null without one or without permission. */
    @SuppressLint("MissingPermission")
    public double[] getLocation() {
        try {
            // "location" is the value of Context.LOCATION_SERVICE.
            LocationManager lm = (LocationManager) AppContext.getContext().getSystemService("location");
            if (lm == null) return null;
            Location best = null;
            // Only enabled providers are asked, and the fix with the latest time wins, for example
            // a network fix that is newer than a GPS one.
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            // The latitude comes first and the longitude second.
            return best == null ? null : new double[]{best.getLatitude(), best.getLongitude()};
        } catch (Exception e) {
            return null;
        }
    }
}
