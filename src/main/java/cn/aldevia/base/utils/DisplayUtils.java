/*
 * Converts dp and sp to pixels with the system display metrics, and reads screen width and status
 * bar height.
 */
package cn.aldevia.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算与屏幕信息
 */
public class DisplayUtils {

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: density 2.75 and 10 dp give 27.5
        // + 0.5, so 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform dimen is not found, which gives 0 here.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
