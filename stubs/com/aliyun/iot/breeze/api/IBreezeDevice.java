// Stand-in for the Aliyun Breeze BLE SDK (com.aliyun.iot.breeze): response callback (code 1 ok, 2 timeout, other errors).
package com.aliyun.iot.breeze.api;

public interface IBreezeDevice {
    interface ResponseCallback {
        void onResponse(int code, byte[] payload);
    }
}
