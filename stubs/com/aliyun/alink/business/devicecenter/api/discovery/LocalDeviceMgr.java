// Stand-in for the Aliyun device-center SDK (com.aliyun.alink.business.devicecenter): LAN discovery of Aliyun devices.
// Plain device stand-in: there are no Aliyun devices on this network, so discovery finds nothing and a device token
// request fails after its timeout.
package com.aliyun.alink.business.devicecenter.api.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocalDeviceMgr {
    private static final LocalDeviceMgr INSTANCE = new LocalDeviceMgr();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IDiscoveryListener discoveryListener;

    public static LocalDeviceMgr getInstance() {
        return INSTANCE;
    }

    public void startDiscovery(Context context, IDiscoveryListener listener) {
        discoveryListener = listener;
    }

    public void stopDiscovery() {
        discoveryListener = null;
    }

    public void getDeviceToken(String productKey, String deviceName, int timeoutMs, final IOnDeviceTokenGetListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFail("timeout");
                }
            }
        }, timeoutMs);
    }
}
