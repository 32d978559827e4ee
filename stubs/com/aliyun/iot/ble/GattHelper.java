// Stand-in for the Aliyun BLE SDK (com.aliyun.iot.ble): GATT helpers.
package com.aliyun.iot.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class GattHelper {
    public static boolean writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.writeCharacteristic(characteristic);
    }
}
