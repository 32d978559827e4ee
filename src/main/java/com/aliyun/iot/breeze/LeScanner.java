/*
 * Runs Bluetooth LE scans and passes on to the caller only advertisements that parse as Breeze
 * scan records, with the callback run on the UI handler. The constructor picks one backend and
 * wraps it in a ScanDelegate. The backend is LollipopScanner on API 21 and above, or LegacyScanner
 * on older APIs or when legacy is forced. With Config.SINGLE_SCANNER set, requests go through the
 * ScanDelegate, which runs one backend scan for all registered callbacks and restarts it every 60
 * seconds. Otherwise they go straight to the backend, one platform scan per callback. Each backend
 * wraps platform results in a BreezeDeviceDescriptor and hands them to notifyScanResult, which
 * filters them through parseScanRecord.
 */
package com.aliyun.iot.breeze;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.aliyun.iot.ble.util.BtUuid;
import com.aliyun.iot.ble.util.Log;
import com.aliyun.iot.breeze.api.Config;
import com.aliyun.iot.breeze.api.IBreeze;
import com.aliyun.iot.breeze.util.Util;

import java.util.ArrayList;
import java.util.List;

public class LeScanner {
    /**
     * Counts every result passed to notifyScanResult, across all instances; it is only logged and
     * never reset.
     */
    private static int resultCount = 0;
    /**
     * Time of the last count log, which limits that log to at most one line per second.
     */
    private static long lastLogTime = 0;
    private static final String TAG = LeScanner.class.getSimpleName();
    /**
     * Serializes registration in stopScan and removal in stopScan2 on this instance.
     */
    private final Object lock = new Object();
    private final Handler mainHandler;
    /**
     * Used only when Config.SINGLE_SCANNER is set; it drives the same backend object held in
     * scanner.
     */
    private ScanDelegate singleScanner;
    private ScanBackend scanner;

    public LeScanner() {
        // The legacy API is forced by Config.USE_LOW_SCANN_API or by the two device models checked
        // below; otherwise the SDK level decides.
        boolean useLegacy = false;
        if (Config.USE_LOW_SCANN_API) {
            useLegacy = true;
        }
        if (Build.MODEL.equalsIgnoreCase("MI 4LTE")) {
            useLegacy = true;
        }
        if (Build.MODEL.equalsIgnoreCase("vivo X21i A")) {
            useLegacy = true;
        }
        if (useLegacy) {
            Log.w(TAG, "force use older(18) scanner model:" + Build.MODEL + " USE_LOW_SCANN_API:" + Config.USE_LOW_SCANN_API);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && !useLegacy) {
            scanner = new LollipopScanner();
        } else {
            scanner = new LegacyScanner();
        }
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.singleScanner = new ScanDelegate(scanner);
    }

    /**
     * Returns false when the adapter is missing or disabled. Otherwise it delegates to stopScan,
     * which registers the callback and starts scanning, and returns that result.
     */
    public boolean startScan(final IBreeze.LeScanCallBack callback) {
        BluetoothManager bm = (BluetoothManager) Breeze.getInstance(null).getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bm.getAdapter() == null || bm.getAdapter().isEnabled() == false) {
            Log.e(LeScanner.TAG, "bluetooth is NOT enabled.");
            return false;
        }
        // On this model the start is posted to the work handler and true is returned at once,
        // whatever the later outcome.
        if ("M6 Note".equalsIgnoreCase(Build.MODEL)) {
            Breeze.runOnWorkHandler(new Runnable() {
                @Override
                public void run() {
                    stopScan(callback);
                }
            });
            return true;
        } else {
            return stopScan(callback);
        }
    }

    /**
     * Registers the callback and starts scanning. With SINGLE_SCANNER set it joins the shared
     * ScanDelegate scan; otherwise the backend starts a scan for it alone. Returns false for a
     * callback already registered, or on the direct path when the backend start fails.
     */
    boolean stopScan(IBreeze.LeScanCallBack callback) {
        synchronized (lock) {
            if (Config.SINGLE_SCANNER) {
                return singleScanner.addCallback(callback);
            } else {
                return scanner.startScan(callback);
            }
        }
    }

    /**
     * Unregisters on the work handler, under the same lock as registration. Through ScanDelegate
     * the shared scan stops only once no callback is left and 10 seconds have passed since it
     * started. On the direct path, that callback's own platform scan is stopped.
     */
    public void stopScan2(final IBreeze.LeScanCallBack callback) {
        Breeze.runOnWorkHandler(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (Config.SINGLE_SCANNER) {
                        singleScanner.removeCallback(callback);
                    } else {
                        scanner.stopScan(callback);
                    }
                }
            }
        });
    }

    /**
     * Called by the backend wrappers for each platform result. The counter is updated before the
     * null callback check, so every result is counted.
     */
    static void notifyScanResult(final IBreeze.LeScanCallBack callback, final BreezeDeviceDescriptor descriptor) {
        resultCount++;
        long now = System.currentTimeMillis();
        // Example: with the last log at t=0, a result at 0.5s is not logged, while one at 1.2s is
        // logged and becomes the new mark.
        if (Config.DEBUG_SCAN && now - lastLogTime > 1 * 1000) {
            lastLogTime = now;
            Log.d(TAG, "onLeScan:" + resultCount);
        }

        if (callback == null) {
            return;
        }

        final String address = descriptor.getBluetoothDevice().getAddress();
        final int rssi = descriptor.getRssi();
        final byte[] scanRecord = descriptor.getScanRecord();
        if (Config.DEBUG_SCAN) {
            Log.v(TAG, "onLeScan. address    :" + address + " name:" + (descriptor == null ? "" : descriptor.getBluetoothDevice().getName()) + " rssi:" + rssi);
        }
        if (Config.DEBUG_SCAN_VERBOSE) {
            Log.v(TAG, "onLeScan. scanRecord:" + Util.toHexString(scanRecord));
        }

        // Advertisements with no bytes or no parsable Breeze payload end here without reaching the
        // callback.
        BreezeScanRecord bsr = parseScanRecord(scanRecord);

        if (bsr == null) {
            if (Config.DEBUG_SCAN_VERBOSE) {
                Log.d(TAG, "empty breeze scan record, ignore. mac:" + address);
            }
            return;
        }

        // Only records whose data is valid reach the caller. The callback gets the original
        // descriptor, rssi and raw bytes, not the parsed record.
        if (bsr.dataValid()) {
            if (Config.DEBUG_SCAN_VERBOSE) {
                bsr.toString();
            }
            Breeze.runOnUiHandler(new Runnable() {
                @Override
                public void run() {
                    callback.onLeScan(descriptor, rssi, scanRecord);
                }
            });
        } else { //weak filter
            if (Config.DEBUG_SCAN_VERBOSE) {
                Log.d(TAG, "device is not a @breeze ble device. mac:" + address);
            }
        }
    }


    /**
     * Looks first in the manufacturer-specific data under company identifier 0x01A8, and only if
     * that yields no record, in the service data for BtUuid.SERVICE_ALI. Returns null for null
     * bytes, for a null parsed record, for a record without manufacturer-specific data, or when
     * neither source parses.
     */
    public static BreezeScanRecord parseScanRecord(byte[] scanRecordBytes) {
        if (scanRecordBytes == null) {
            if (Config.DEBUG_SCAN) {
                Log.w(TAG, "scanRecord is empty");
            }

            return null;
        }
        ScanRecord scanRecord = ScanRecord.parseFromBytes(scanRecordBytes);

        // A record with no manufacturer-specific data at all returns here, so the service-data
        // fallback is not tried for it.
        if (scanRecord == null || scanRecord.getManufacturerSpecificData() == null) {
            if (Config.DEBUG_SCAN_VERBOSE) {
                Log.w(TAG, "null scan record.");
            }
            return null;
        }
        byte[] taobaoMsd = scanRecord.getManufacturerSpecificData(0x01A8);
        if (Config.DEBUG_SCAN_VERBOSE) {
            if (taobaoMsd != null && taobaoMsd.length > 0) {
                Log.d(TAG, "taobao msd:" + Util.toHexString(taobaoMsd));
            }
        }


        // A null result from parse sends control to the service-data fallback below.
        BreezeScanRecord bsr = BreezeScanRecord.parse(taobaoMsd);

        if (bsr == null) {
            byte[] serviceData = scanRecord.getServiceData(new ParcelUuid(BtUuid.SERVICE_ALI));
            // Absent or empty service data leaves bsr null.
            if (serviceData != null && serviceData.length > 0) {
                if (Config.DEBUG_SCAN) {
                    Log.d(TAG, "ali serviceData:" + Util.toHexString(serviceData));
                }
                bsr = BreezeScanRecord.parse(serviceData);
            }
        }

        return bsr;
    }

    /**
     * single scanner that shares one underlying scan between several callbacks
     */
    static class ScanDelegate implements IBreeze.LeScanCallBack {
        private final static String tag = ScanDelegate.class.getSimpleName();
        /**
         * The backend that performs the single real scan. The delegate registers itself as the
         * backend's callback, so the backend's duplicate check sees one client however many
         * callbacks are registered here.
         */
        private final ScanBackend delegate;

        /**
         * Reached through notifyScanResult on the UI handler for each valid Breeze result. The
         * list is copied under the delegate's monitor and the callbacks are called outside it, so
         * a callback that adds or removes callbacks affects later results, not this round.
         */
        @Override
        public void onLeScan(final BreezeDeviceDescriptor device, final int rssi, final byte[] scanRecord) {

            List<IBreeze.LeScanCallBack> list = new ArrayList<IBreeze.LeScanCallBack>();

            synchronized (ScanDelegate.this) {
                for (int i = 0; i < callbacks.size(); i++) {
                    list.add(callbacks.get(i));
                }
            }

            for (IBreeze.LeScanCallBack callback : list) {
                callback.onLeScan(device, rssi, scanRecord);
            }
        }

        /**
         * Registered callbacks, guarded by the ScanDelegate monitor in addCallback,
         * removeCallback, onLeScan and timeoutTask.
         */
        List<IBreeze.LeScanCallBack> callbacks;

        private Handler handler;
        private Runnable timeoutTask;
        private Runnable rescanTask;


        /**
         * Holds one of the STATE_ constants; the constructor and timeoutTask set 0 and 2 as
         * literals.
         */
        private int state;
        private Object lock;
        /**
         * Set only when startIfIdle begins a scan; stopIfIdle measures its 10 second window from
         * this time.
         */
        private long lastStartTime;

        public ScanDelegate(final ScanBackend scanner) {
            this.delegate = scanner;
            this.callbacks = new ArrayList<IBreeze.LeScanCallBack>();
            changeState(0);
            this.lock = new Object();
            this.handler = new Handler(Looper.getMainLooper());
            // Runs 60 seconds after each startScanning. If callbacks remain, it stops the backend
            // scan, marks the request pending and rescans after one second; if none remain, it
            // stops and goes idle. Example: with one callback added at t=0 and kept, scans run
            // over 0–60s, 61–121s, and so on.
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    Log.i(tag, "scan  timeout");
                    synchronized (ScanDelegate.this) {
                        if (callbacks.size() != 0) {
                            Log.i(tag, "has pending scans rescan after 1000ms");
                            changeState(2);
                            stopScanning();
                            // This is posted after stopScanning, because stopScanning removes any
                            // pending rescanTask; posting it earlier would cancel it.
                            handler.postDelayed(rescanTask, 1000);

                        } else {
                            Log.i(tag, "no pending scan");
                            changeState(0);
                            stopScanning();
                        }
                    }

                }
            };

            // Restarts the shared scan if callbacks are still registered after the one second gap;
            // startScanning posts a fresh timeout, which keeps the 60 second cycle going. If none
            // remain it does nothing.
            rescanTask = new Runnable() {
                @Override
                public void run() {
                    Log.i(tag, "wait rescan  timeout");
                    if (callbacks.size() != 0) {
                        Log.i(tag, "has pending scans");
                        changeState(ScanDelegate.STATE_SCANNING);
                        startScanning();

                    } else {
                        Log.i(tag, "no pending scan");
                    }
                }
            };
        }


        /**
         * Idle lets startIfIdle begin a scan. Scanning and request pending both let stopIfIdle end
         * it, and pending marks the gap between a timeout and its rescan.
         */
        private static final int STATE_IDLE = 0;
        private static final int STATE_SCANNING = 1;
        private static final int STATE_REQUEST_PENDING = 2;

        /**
         * Returns true only for a callback not yet registered. The first registration while idle
         * starts the shared scan, and later ones just join it; a duplicate returns false and
         * changes nothing.
         */
        public boolean addCallback(IBreeze.LeScanCallBack callback) {
            boolean started = false;
            Log.i(tag, "startLeScan callback:" + callback);

            synchronized (ScanDelegate.this) {
                if (callbacks.contains(callback)) {
                    Log.w(tag, "scan has started");
                } else {
                    started = true;
                    callbacks.add(callback);
                    startIfIdle();
                }
            }

            return started;
        }

        /**
         * A callback that is not registered is only logged.
         */
        public void removeCallback(IBreeze.LeScanCallBack callback) {
            Log.i(tag, "stopLeScan callback:" + callback);

            synchronized (ScanDelegate.this) {
                if (callbacks.contains(callback) == false) {
                    Log.w(tag, "scan has stopped");
                } else {
                    callbacks.remove(callback);
                    stopIfIdle();
                }
            }
        }

        private void startIfIdle() {
            if (state == STATE_IDLE) {
                changeState(STATE_SCANNING);
                lastStartTime = System.currentTimeMillis();
                startScanning();
            }
        }

        /**
         * Stops the shared scan only when no callbacks remain and at least 10 seconds have passed
         * since startIfIdle began it. Example: started at t=0 and last callback removed at t=4s,
         * the stop is ignored, and the scan runs until timeoutTask finds the list empty and goes
         * idle.
         */
        private void stopIfIdle() {
            long elapse = System.currentTimeMillis() - lastStartTime;
            if (elapse < 10 * 1000) {
                Log.w(tag, "stopscan after " + elapse + "ms of last startscan. ignore");
                return;
            }
            if (state == STATE_SCANNING || state == STATE_REQUEST_PENDING) {
                if (callbacks.size() == 0) {
                    changeState(STATE_IDLE);
                    stopScanning();
                }
            }
        }

        /**
         * Registers the delegate with the backend and posts timeoutTask for 60 seconds later. The
         * backend's result is not used, so a start that fails is tried again only when that
         * timeout leads to a rescan.
         */
        void startScanning() {
            changeState(STATE_SCANNING);

            Log.i(tag, "mDelegate.startLeScan callback:" + this + " auto stop after " + 60000 + "ms");
            long eopk = System.currentTimeMillis();
            delegate.startScan(ScanDelegate.this);
            long espk = System.currentTimeMillis();
            Log.d(tag, "startLeScan elapse time:" + (espk - eopk));
            handler.postDelayed(timeoutTask, 60000);  // stop automatically after 60s
        }

        /**
         * Besides stopping the backend scan, it cancels both pending tasks, so a timeout or rescan
         * queued earlier cannot fire after this stop.
         */
        void stopScanning() {
            synchronized (lock) {
                Log.i(tag, "mDelegate.stopLeScan callback:" + this);
                long eopk = System.currentTimeMillis();
                delegate.stopScan(ScanDelegate.this);
                long espk = System.currentTimeMillis();
                Log.d(tag, "stopLeScan elapse time:" + (espk - eopk));
                handler.removeCallbacks(timeoutTask);
                handler.removeCallbacks(rescanTask);
            }
        }

        void changeState(int s) {
            Log.i(tag, "changeState state:" + s);
            this.state = s;
        }
    }

    /**
     * Common base of the two platform scan paths. Each subclass keeps one wrapper per callback and
     * refuses a second start for the same callback.
     */
    static abstract class ScanBackend {
        /**
         * BluetoothAdapter.getDefaultAdapter returns null on devices without Bluetooth, so this
         * may be null.
         */
        protected BluetoothAdapter adapter;

        ScanBackend() {
            this.adapter = BluetoothAdapter.getDefaultAdapter();
        }

        public abstract boolean startScan(IBreeze.LeScanCallBack callback);

        public abstract void stopScan(IBreeze.LeScanCallBack callback);
    }

    static class LollipopScanner extends ScanBackend {
        private final static String tag = LeScanner.TAG + ".Scanner21";
        /**
         * Wrappers of started callbacks, matched by identity with ==, so stopScan needs the very
         * same callback object to stop its scan.
         */
        private List<ScanCallback21Adapter> activeScans;
        private BluetoothLeScanner leScanner;

        LollipopScanner() {
            super();
            // getBluetoothLeScanner returns null while Bluetooth is off, so startScan tries again
            // while this is still null.
            this.leScanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
            this.activeScans = new ArrayList<ScanCallback21Adapter>();
        }

        /**
         * Platform starts minus the stops that reach the platform; it appears only in debug logs.
         */
        private static int startCount = 0;

        class ScanCallback21Adapter extends ScanCallback {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                if (result == null) {
                    return;
                }
                android.bluetooth.le.ScanRecord record = result.getScanRecord();
                byte[] bytes = record != null ? record.getBytes() : null;
                // Turns each platform result into a BreezeDeviceDescriptor with the raw
                // advertisement bytes, or null bytes when there is no record.
                notifyScanResult(callback, new BreezeDeviceDescriptor(result.getDevice(), result.getRssi(), bytes));
            }

            IBreeze.LeScanCallBack callback;

            ScanCallback21Adapter(IBreeze.LeScanCallBack callback) {
                super();
                this.callback = callback;
            }

            /**
             * Callback when scans could not be initiated.
             *
             * @param errorCode Error code (one of SCAN_FAILED_*) for scan failure.
             */
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // The failure is only logged; the wrapper stays in activeScans until stopScan
                // removes it.
                Log.w(tag, "onScanFailed. errorCode:" + Util.toScanFailedReason(errorCode));
            }
        }

        @Override
        public boolean startScan(IBreeze.LeScanCallBack callback) {
            boolean isRequestPending = false;
            for (ScanCallback21Adapter i : activeScans) {
                if (i.callback == callback) {
                    isRequestPending = true;
                }
            }

            if (isRequestPending) {
                Log.w(tag, "a scan has started.");
                return false;
            }

            // The wrapper is recorded before the start attempt. It stays recorded even when
            // leScanner is null, so the same callback is refused until stopScan removes it. A
            // start that throws removes it again.
            ScanCallback21Adapter scanCallback = new ScanCallback21Adapter(callback);
            activeScans.add(scanCallback);

            // On the KIW-TL00H model the scan starts without filters or settings. Elsewhere it
            // uses an empty filter list, which passes every advertisement, with low latency mode.
            boolean useFilterAndSetting = !Build.MODEL.equalsIgnoreCase("KIW-TL00H");
            if (leScanner == null && adapter != null) {
                leScanner = adapter.getBluetoothLeScanner();
            }
            try {
                if (useFilterAndSetting) {
                    List<ScanFilter> filters = new ArrayList<ScanFilter>();
                    ScanSettings scanSettings = new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                    if (leScanner != null) {
                        startCount++;
                        if (Config.DEBUG_SCAN_VERBOSE) {
                            Log.d(tag, "startScan[" + startCount + "]: filters:" + filters + " settings:" + scanSettings + " callback:" + scanCallback);
                        }
                        // Recorded before each platform start, so ScanThrottle also counts starts
                        // that then throw.
                        ScanThrottle.recordScan();
                        leScanner.startScan(filters, scanSettings, scanCallback);
                    } else {
                        Log.w(tag, "startScan: scanner is null.");
                    }
                } else {
                    if (leScanner != null) {
                        startCount++;
                        if (Config.DEBUG_SCAN_VERBOSE) {
                            Log.d(tag, "startScan[" + startCount + "]: callback:" + scanCallback);
                        }
                        ScanThrottle.recordScan();
                        leScanner.startScan(scanCallback);
                    } else {
                        Log.w(tag, "startScan: scanner is null.");
                    }
                }
            } catch (Exception e) {
                Log.w(tag, "startScan e: " + e.toString());
                activeScans.remove(scanCallback);
                return false;
            }

            // True also when leScanner was null and nothing started.
            return true;
        }

        @Override
        public void stopScan(IBreeze.LeScanCallBack callback) {
            ScanCallback21Adapter scanCallback = null;

            for (ScanCallback21Adapter i : activeScans) {
                if (i.callback == callback) {
                    scanCallback = i;
                    break;
                }
            }

            if (scanCallback == null) {
                return;
            }
            activeScans.remove(scanCallback);

            if (leScanner == null) {
                Log.w(tag, "stopScan: scanner is null.");
                return;
            }
            try {
                // Decremented only when a platform stop is attempted, matching the increments made
                // only when a platform start is attempted.
                startCount--;
                if (Config.DEBUG_SCAN_VERBOSE) {
                    Log.d(tag, "stopScan: callback:" + scanCallback);
                }
                leScanner.stopScan(scanCallback);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }
    }

    @SuppressWarnings({"deprecation"})
    static class LegacyScanner extends ScanBackend {
        private final static String tag = LeScanner.TAG + ".Scanner18";
        // Starts minus stops, used only in debug logs.
        private static int scanCount = 0;
        private List<LeScanCallbackAdapter> activeScans;

        LegacyScanner() {
            super();
            this.activeScans = new ArrayList<LeScanCallbackAdapter>();
        }

        @SuppressWarnings({"deprecation"})
        class LeScanCallbackAdapter implements BluetoothAdapter.LeScanCallback {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                LeScanner.notifyScanResult(callback, new BreezeDeviceDescriptor(device, rssi, scanRecord));
            }

            IBreeze.LeScanCallBack callback;

            LeScanCallbackAdapter(IBreeze.LeScanCallBack callback) {
                this.callback = callback;
            }
        }

        // Unlike the API 21 path, the wrapper stays recorded even when startLeScan returns false,
        // so the same callback is refused until stopScan removes it.
        @Override
        public boolean startScan(IBreeze.LeScanCallBack callback) {
            boolean isRequestPending = false;
            for (LeScanCallbackAdapter i : activeScans) {
                if (i.callback == callback) {
                    isRequestPending = true;
                }
            }

            if (isRequestPending) {
                Log.w(tag, "a scan has started.");
                return false;
            }

            LeScanCallbackAdapter scanCallback = new LeScanCallbackAdapter(callback);
            activeScans.add(scanCallback);
            scanCount++;
            if (Config.DEBUG_SCAN_VERBOSE) {
                Log.d(tag, "startLeScan[" + scanCount + "]: callback:" + scanCallback);
            }
            ScanThrottle.recordScan();
            return adapter.startLeScan(scanCallback);
        }

        @Override
        public void stopScan(IBreeze.LeScanCallBack callback) {
            LeScanCallbackAdapter scanCallback = null;

            for (LeScanCallbackAdapter i : activeScans) {
                if (i.callback == callback) {
                    scanCallback = i;
                    break;
                }
            }

            if (scanCallback == null) {
                return;
            }
            if (Config.DEBUG_SCAN_VERBOSE) {
                Log.d(tag, "stopLeScan: callback:" + scanCallback);
            }
            // Removed before the platform stop, so a throwing stop still frees the callback for a
            // later start.
            activeScans.remove(scanCallback);
            try {
                scanCount--;
                adapter.stopLeScan(scanCallback);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }
    }
}
