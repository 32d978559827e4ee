// Stand-in for com.logger.core.Logger, a small logging library no registry serves: debug lines go
// to android.util.Log.
package com.logger.core;

import android.util.Log;

public final class Logger {
    public static void debug(String msg) {
        Log.d("Logger", msg);
    }
}
