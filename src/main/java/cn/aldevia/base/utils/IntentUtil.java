/*
 * Builds intents that open system settings screens.
 */
package cn.aldevia.base.utils;

import android.content.Intent;
import android.provider.Settings;

public class IntentUtil {

    /** 打开系统定位设置页 */
    public static Intent createSettingLocationPermission() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the intent be started from a non-Activity context, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
