// Stand-in for the Aliyun BLE SDK (com.aliyun.iot.ble): a GATT callback that does nothing (subclasses pick what they need).
package com.aliyun.iot.ble;

import android.bluetooth.BluetoothGattCallback;

public class NoopBluetoothGattCallback extends BluetoothGattCallback {
}
