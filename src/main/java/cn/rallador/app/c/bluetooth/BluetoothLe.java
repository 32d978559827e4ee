/*
 * Singleton front for Bluetooth LE: it reports adapter state, runs one timed scan at a time and
 * fans scan callbacks out to listeners registered under string tags. Listeners are stored per tag
 * and per listener type, so each tag holds at most one listener of each kind and a new one
 * replaces the old. A scan started by startScan ends through stopScan or when the timeout posted
 * on the main handler fires, which also calls onScanCompleted; close stops the scan and clears
 * that handler.
 */
package cn.rallador.app.c.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.rallador.app.c.bluetooth.exception.ScanBleException;
import cn.rallador.app.c.bluetooth.scanner.ScanRecord;
import cn.rallador.app.c.bluetooth.scanner.ScanResult;

/**
 * Bluetooth LE front: adapter state, a timed scan whose results go to the tagged scan listeners,
 * and listener registration per tag (connect, notify, indicate, read, write, rssi).
 */
public class BluetoothLe {
    private static final BluetoothLe INSTANCE = new BluetoothLe();
    /**
     * Tag to listener type to listener; concurrent maps let scan callbacks iterate while tags are
     * added or removed.
     */
    private final Map<String, Map<Class<?>, LeListener>> listeners = new ConcurrentHashMap<>();
    /**
     * Main-thread handler that runs the scan timeout.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Scan length of 10 seconds until setScanPeriod changes it.
     */
    private long scanPeriod = 10000;
    /**
     * 0 by default, which ScanSettings takes as delivering each result as it arrives; a positive
     * value asks for batched results through onBatchScanResults.
     */
    private long reportDelay;
    private long readRssiInterval;
    /**
     * The running scan's callback and timeout; both are null when no scan runs, and stopScan uses
     * them to stop the right scan.
     */
    private ScanCallback scanCallback;
    private Runnable scanTimeout;

    public static BluetoothLe getDefault() {
        return INSTANCE;
    }

    /**
     * Asks the platform on each call, so a device without Bluetooth gives null every time.
     */
    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupportBluetooth() {
        return adapter() != null;
    }

    public boolean isBluetoothOpen() {
        return adapter() != null && adapter().isEnabled();
    }

    public void enableBluetooth(Activity activity, int requestCode) {
        // Shows the system prompt to turn Bluetooth on; the answer arrives in the activity's
        // onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    /**
     * These setters return this for chaining; new values only affect scans started afterwards,
     * since startScan reads them.
     */
    public BluetoothLe setScanPeriod(long millis) {
        scanPeriod = millis;
        return this;
    }

    public BluetoothLe setReportDelay(long millis) {
        reportDelay = millis;
        return this;
    }

    public BluetoothLe setReadRssiInterval(long millis) {
        readRssiInterval = millis;
        return this;
    }

    /** Scans for scanPeriod; each device goes to the scan listeners, then onScanCompleted. */
    public void startScan(Context context) {
        // The scanner is null when the adapter is missing or Bluetooth is off; then each scan
        // listener gets onScanFailed and no scan starts.
        BluetoothLeScanner scanner = adapter() == null ? null : adapter().getBluetoothLeScanner();
        if (scanner == null) {
            for (OnLeScanListener l : of(OnLeScanListener.class)) {
                l.onScanFailed(new ScanBleException("Bluetooth is off"));
            }
            return;
        }
        // Stopping first cancels any earlier scan and its pending timeout, so only one scan and
        // one timeout are live.
        stopScan();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                // A missing scan record becomes an empty byte array, so ScanRecord is not handed a
                // null from here.
                byte[] bytes = result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes();
                // The listener list is rebuilt from the map on each callback, so tags registered
                // during a scan receive later results.
                for (OnLeScanListener l : of(OnLeScanListener.class)) {
                    l.onScanResult(result.getDevice(), result.getRssi(), new ScanRecord(bytes));
                }
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                List<ScanResult> out = new ArrayList<>();
                // Each platform result is converted to the app's ScanResult, and the whole list
                // goes to every scan listener.
                for (android.bluetooth.le.ScanResult r : results) {
                    out.add(new ScanResult(r.getDevice(), r.getRssi(), new ScanRecord(r.getScanRecord() == null ? new byte[0] : r.getScanRecord().getBytes())));
                }
                for (OnLeScanListener l : of(OnLeScanListener.class)) {
                    l.onBatchScanResults(out);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                for (OnLeScanListener l : of(OnLeScanListener.class)) {
                    l.onScanFailed(new ScanBleException("scan failed: " + errorCode));
                }
            }
        };
        // A null filter list scans for every advertising device.
        scanner.startScan(null, new ScanSettings.Builder().setReportDelay(reportDelay).build(), scanCallback);
        // The timeout stops the scan before reporting completion, so listeners get onScanCompleted
        // after the callback is unregistered.
        scanTimeout = () -> {
            stopScan();
            for (OnLeScanListener l : of(OnLeScanListener.class)) {
                l.onScanCompleted();
            }
        };
        main.postDelayed(scanTimeout, scanPeriod);
    }

    public void stopScan() {
        // With Bluetooth off the scanner is null, and then only the fields are cleared.
        if (scanCallback != null && adapter() != null && adapter().getBluetoothLeScanner() != null) {
            adapter().getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
        if (scanTimeout != null) {
            main.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
    }

    public void setOnScanListener(String tag, OnLeScanListener l) {
        put(tag, OnLeScanListener.class, l);
    }

    public void setOnConnectListener(String tag, OnLeConnectListener l) {
        put(tag, OnLeConnectListener.class, l);
    }

    public void setOnNotificationListener(String tag, OnLeNotificationListener l) {
        put(tag, OnLeNotificationListener.class, l);
    }

    public void setOnIndicationListener(String tag, OnLeIndicationListener l) {
        put(tag, OnLeIndicationListener.class, l);
    }

    public void setOnWriteCharacteristicListener(String tag, OnLeWriteCharacteristicListener l) {
        put(tag, OnLeWriteCharacteristicListener.class, l);
    }

    public void setOnReadCharacteristicListener(String tag, OnLeReadCharacteristicListener l) {
        put(tag, OnLeReadCharacteristicListener.class, l);
    }

    public void setOnReadRssiListener(String tag, OnLeReadRssiListener l) {
        put(tag, OnLeReadRssiListener.class, l);
    }

    /** Drops the tag's listeners. */
    public void destroy(String tag) {
        // Removes all listener types under the tag at once; an unknown tag is ignored.
        listeners.remove(tag);
    }

    public void close() {
        stopScan();
        // Drops every pending runnable on the main handler, so no timeout fires after close.
        main.removeCallbacksAndMessages(null);
    }

    private void put(String tag, Class<?> type, LeListener l) {
        // computeIfAbsent creates the tag's map on first use; the same type put again replaces the
        // earlier listener, e.g. two setOnScanListener calls with tag "a" leave only the second.
        listeners.computeIfAbsent(tag, k -> new ConcurrentHashMap<>()).put(type, l);
    }

    @SuppressWarnings("unchecked")
    private <T extends LeListener> List<T> of(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Map<Class<?>, LeListener> m : listeners.values()) {
            if (m.get(type) != null) {
                out.add((T) m.get(type));
            }
        }
        return out;
    }
}
