/*
 * Answers whether the device's location service is on, and opens the system location-source
 * settings screen so the user can switch it on.
 */
package cn.rallador.app.c.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.privonia.modules.engine.utils.DeviceUtils;

/**
 * Location service switch (BLE scans need it from Android 7).
 */
public class LocationUtils {

    public static boolean isOpenLocService(Context context) {
        return DeviceUtils.isLocationOpen(context);
    }

    /**
     * Only opens the screen and returns; call isOpenLocService again later to see the result.
     */
    public static void gotoLocServiceSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
