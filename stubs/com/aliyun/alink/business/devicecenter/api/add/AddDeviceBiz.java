// Stand-in for the Aliyun device-center SDK (com.aliyun.alink.business.devicecenter): Wi-Fi provisioning of one device.
// Plain device stand-in: the checks pass and the SDK asks for SSID/password (prepare type 1); once they are given no
// device ever answers, so after the given timeout the result is a failure ("timeout"). stopAddDevice cancels it.
package com.aliyun.alink.business.devicecenter.api.add;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AddDeviceBiz {
    private static final AddDeviceBiz INSTANCE = new AddDeviceBiz();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DeviceInfo device;
    private IAddDeviceListener listener;

    public static AddDeviceBiz getInstance() {
        return INSTANCE;
    }

    public void setDevice(DeviceInfo deviceInfo) {
        this.device = deviceInfo;
    }

    public void startAddDevice(Context context, final IAddDeviceListener l) {
        stopAddDevice();
        this.listener = l;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != l) {
                    return;
                }
                boolean ready = device != null && device.productKey != null;
                l.onPreCheck(ready, ready ? null : new DCErrorCode("101", "no device to add"));
                if (ready) {
                    l.onProvisionPrepare(1);
                } else {
                    l.onProvisionedResult(false, device, new DCErrorCode("101", "no device to add"));
                    listener = null;
                }
            }
        });
    }

    public void toggleProvision(String ssid, String password, int timeoutSeconds) {
        final IAddDeviceListener l = listener;
        if (l == null) {
            return;
        }
        l.onProvisioning();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener == l) {
                    listener = null;
                    l.onProvisionedResult(false, device, new DCErrorCode("102", "timeout"));
                }
            }
        }, timeoutSeconds * 1000L);
    }

    public void stopAddDevice() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
