/*
 * Reads device ids and screen size through AppContext, so AppContext.init must come first. The
 * telephony ids are wrapped so that a refused permission or a null value gives "" instead of an
 * exception.
 */
package com.dranoto.smartlife.sdk.common.device;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Device identifiers and screen size; ids the system withholds come back as "". */
public final class DeviceInfo2 {

    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "".
        return id == null ? "" : id;
    }

    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            String v = telephony().getDeviceId();
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        try {
            String v = telephony().getSubscriberId();
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getSerial() {
        // Returned as it is, without the "" fallback the other ids have.
        return Build.SERIAL;
    }

    private static TelephonyManager telephony() {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        return (TelephonyManager) AppContext.getContext().getSystemService("phone");
    }
}
