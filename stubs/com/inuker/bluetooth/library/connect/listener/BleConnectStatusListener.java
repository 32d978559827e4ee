/* Stand-in for BluetoothKit (com.inuker, JitPack only): connection state of a device (16 connected, 32 disconnected). */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
