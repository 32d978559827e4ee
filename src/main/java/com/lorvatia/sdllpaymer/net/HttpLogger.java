/*
 * Sends each line from OkHttp's logging interceptor to the Android log at error level under tag
 * "done".
 */
package com.lorvatia.sdllpaymer.net;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.e("done", "log: " + message);
    }
}
