/*
 * Reads the display metrics of the given context on every call. Adding 0.5 before truncating
 * rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
 */
package com.privonia.modules.loaded.util;

import android.content.Context;

/**
 * dp/sp/pixel conversions and screen size.
 */
public class DensityUtils {

    public static int dipToPixels(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
