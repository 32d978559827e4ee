/*
 * Switches the status bar icon color between dark and light by toggling one system UI flag on the
 * decor view.
 */
package cn.aldevia.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字深/浅色切换
 */
public class LightStatusBarUtils {

    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps the other visibility flags that are already set.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
