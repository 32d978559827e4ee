/*
 * An immutable holder for one Bluetooth scan hit: the device, its RSSI and the raw advertisement
 * bytes, set once in the constructor.
 */
package com.aliyun.iot.breeze;

import android.bluetooth.BluetoothDevice;

/** One scan hit: the device, its signal strength and the raw advertisement. */
public class BreezeDeviceDescriptor {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public BreezeDeviceDescriptor(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the array that was passed in, not a copy.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }
}
