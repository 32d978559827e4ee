/*
 * Event callbacks for one BLE connection attempt: connecting, connected, disconnected, failure
 * with a ConnBleException, and the BluetoothGatt once services are discovered.
 */
package cn.rallador.app.c.bluetooth;

import android.bluetooth.BluetoothGatt;

import cn.rallador.app.c.bluetooth.exception.ConnBleException;

public abstract class OnLeConnectListener extends LeListener {

    public abstract void onDeviceConnecting();

    public abstract void onDeviceConnected();

    public abstract void onDeviceDisconnected();

    public abstract void onDeviceConnectFail(ConnBleException e);

    /**
     * Receives the BluetoothGatt itself, so an implementer can look up services and
     * characteristics from it.
     */
    public abstract void onServicesDiscovered(BluetoothGatt gatt);

}
