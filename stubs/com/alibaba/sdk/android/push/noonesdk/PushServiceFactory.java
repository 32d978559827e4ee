// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): service factory. Push is a plain stand-in: there is no
// Aliyun push server; the device id is read from the system property aliyun.push.device.id (none by default). With an id,
// registration answers success and the id is the device's; without one, registration fails.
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
                        String id = getDeviceId();
                        if (id != null) {
                            callback.onSuccess("success");
                        } else {
                            callback.onFailed("-1", "push service not available");
                        }
                    }
                });
            }
        }

        @Override
        public String getDeviceId() {
            String id = System.getProperty("aliyun.push.device.id", "");
            return id.isEmpty() ? null : id;
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
