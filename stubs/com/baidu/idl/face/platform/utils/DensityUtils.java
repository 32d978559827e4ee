/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): dp conversion. */
package com.baidu.idl.face.platform.utils;

import android.content.Context;

public class DensityUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
