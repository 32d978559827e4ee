/*
 * Read result callback that reports the characteristic on success, or a ReadBleException through
 * onFailure rather than onFailed.
 */
package cn.rallador.app.c.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.rallador.app.c.bluetooth.exception.ReadBleException;

public abstract class OnLeReadCharacteristicListener extends LeListener {

    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);

    public abstract void onFailure(ReadBleException exception);

}
