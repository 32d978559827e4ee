/*
 * Looks up a string resource by id through the given context's resources.
 */
package com.lorvatia.sdllpaymer.utils;

import android.content.Context;

public class ResourcesUtils {

    public static String resToStr(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
