/*
 * Write result callback that reports the characteristic on success or a WriteBleException through
 * onFailed.
 */
package cn.rallador.app.c.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.rallador.app.c.bluetooth.exception.WriteBleException;

public abstract class OnLeWriteCharacteristicListener extends LeListener {

    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);

    public abstract void onFailed(WriteBleException exception);

}
