/* Stand-in for BluetoothKit (com.inuker, JitPack only): the adapter turned on or off. */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
