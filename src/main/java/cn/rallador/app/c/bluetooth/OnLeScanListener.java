/*
 * Receives scan events: single results with device, RSSI and parsed ScanRecord, batched ScanResult
 * lists, failures as a ScanBleException, and a completion signal.
 */
package cn.rallador.app.c.bluetooth;

import android.bluetooth.BluetoothDevice;

import cn.rallador.app.c.bluetooth.exception.ScanBleException;
import cn.rallador.app.c.bluetooth.scanner.ScanRecord;
import cn.rallador.app.c.bluetooth.scanner.ScanResult;

import java.util.List;

public abstract class OnLeScanListener extends LeListener {

    public abstract void onScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord);

    public abstract void onBatchScanResults(List<ScanResult> results);

    public abstract void onScanFailed(ScanBleException exception);

    /**
     * Takes no arguments, so results must already have been collected from the result callbacks.
     */
    public abstract void onScanCompleted();

}
