/*
 * Package-private abstract base over BluetoothGattCallback that adds no members.
 */
package cn.rallador.app.c.bluetooth;

import android.bluetooth.BluetoothGattCallback;

abstract class BleManagerGattCallback extends BluetoothGattCallback {

}
