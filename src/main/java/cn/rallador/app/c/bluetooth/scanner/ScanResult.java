/*
 * Holds one scan hit that cannot change after construction: the device, its signal strength and
 * its advertisement record, all set once in the constructor.
 */
package cn.rallador.app.c.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

/**
 * One scanned device with its signal and advertisement.
 */
public class ScanResult {
    private final BluetoothDevice device;
    private final int rssi;
    private final ScanRecord scanRecord;

    public ScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    /**
     * Prints only the address and rssi, not the advertisement bytes; a null device prints as
     * ScanResult{null, ...} because concatenation renders a null reference that way.
     */
    @Override
    public String toString() {
        return "ScanResult{" + (device == null ? null : device.getAddress()) + ", rssi=" + rssi + "}";
    }
}
