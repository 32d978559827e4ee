// Stand-in for the Aliyun BLE SDK (com.aliyun.iot.ble): a BLE channel and its operation callback.
package com.aliyun.iot.ble;

public interface IChannel {
    interface OperationCallback {
        void onOpSuccess();

        void onOpError(int code, String msg);
    }

    void close();
}
