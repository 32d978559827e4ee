// Stand-in for the Aliyun IoT API client (com.aliyun.iot.aep.sdk.apiclient): client factory. There is no Aliyun IoT cloud here
// (a device platform is not rebuilt): every request fails on a worker thread, as an unreachable gateway would.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IoTAPIClientFactory {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "IoTAPIClient");
        t.setDaemon(true);
        return t;
    });

    private static final IoTAPIClient CLIENT = new IoTAPIClient() {
        @Override
        public void send(final IoTRequest request, final IoTCallback callback) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(request, new IOException("阿里云IoT平台不可用: " + request.getPath()));
                    }
                }
            });
        }
    };

    public IoTAPIClient getClient() {
        return CLIENT;
    }
}
