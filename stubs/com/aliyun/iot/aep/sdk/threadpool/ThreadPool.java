// Stand-in for the Aliyun IoT SDK thread pool (com.aliyun.iot.aep.sdk.threadpool): the main-thread handler.
package com.aliyun.iot.aep.sdk.threadpool;

import android.os.Handler;
import android.os.Looper;

public class ThreadPool {
    public static class MainThreadHandler extends Handler {
        private static final MainThreadHandler INSTANCE = new MainThreadHandler();

        private MainThreadHandler() {
            super(Looper.getMainLooper());
        }

        public static MainThreadHandler getInstance() {
            return INSTANCE;
        }
    }
}
