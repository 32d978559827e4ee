// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): service factory. Push is a plain stand-in: there is no
// Aliyun push server, so registration fails and no device id is ever given.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, final CommonCallback callback) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed("-1", "push service not available");
                    }
                });
            }
        }

        @Override
        public String getDeviceId() {
            return null;
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
