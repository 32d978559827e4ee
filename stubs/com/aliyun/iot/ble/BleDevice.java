// Stand-in for the Aliyun BLE SDK (com.aliyun.iot.ble): a BLE peripheral: its GATT connection and state (0 disconnected, 2
// connected), kept up to date by the channel's root GATT callback.
package com.aliyun.iot.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public class BleDevice {
    final BluetoothDevice device;
    BluetoothGatt gatt;
    int state;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }
}
