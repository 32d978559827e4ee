// Stand-in for the Youzan SDK (com.youzan.spiderman.utils): error log.
package com.youzan.spiderman.utils;

import android.util.Log;

public class Logger {
    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
