/*
 * Result callback that reports a BluetoothGattCharacteristic on success or a BleException on
 * failure.
 */
package cn.rallador.app.c.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.rallador.app.c.bluetooth.exception.BleException;

public abstract class OnLeIndicationListener extends LeListener {

    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);

    public abstract void onFailed(BleException exception);

}
