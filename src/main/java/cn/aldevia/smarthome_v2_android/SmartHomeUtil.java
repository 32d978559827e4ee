/*
 * Static helpers reading the app-wide SmartHomeConfig: one resolves a resource key through its
 * config adapter, the other clears an image tint when the style config asks for simulated icons.
 */
package cn.aldevia.smarthome_v2_android;

import android.os.Build;
import android.widget.ImageView;

public class SmartHomeUtil {

    public static int getDrawableResId(String key) {
        return SmartHomeApplication.getSmartHomeConfig().getConfigAdapter().getResourceId(key);
    }

    /**
     * 手动清除tint的方法，以为android5.0 API会设置默认的TINT，导致当需要拟物图标的时候，无法展示拟物图，所以需要做兼容判断
     * @param imageView
     */
    public static void checkDeviceSimulatedIconWithClearTint(ImageView imageView) {
        if (imageView != null) {
            StyleResourceConfig config = SmartHomeApplication.getSmartHomeConfig().getStyleResourceConfig();
            // The version check guards setImageTintList, which exists only from Lollipop onward.
            if (config.isDeviceCardUsingSimulatedIcon() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setImageTintList(null);
            }
        }
    }
}
