// Stand-in for the Aliyun Breeze BLE SDK (com.aliyun.iot.breeze): scan callback.
package com.aliyun.iot.breeze.api;

import com.aliyun.iot.breeze.BreezeDeviceDescriptor;

public interface IBreeze {
    interface LeScanCallBack {
        void onLeScan(BreezeDeviceDescriptor device, int rssi, byte[] scanRecord);
    }
}
