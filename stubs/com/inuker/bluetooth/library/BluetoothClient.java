/* Stand-in for BluetoothKit (com.inuker, JitPack only): the same calls over Android's own
 * Bluetooth LE API - search (LE scan for the request's time), connect + service discovery, read,
 * write, notify. Results arrive on the main thread; code 0 = success, -1 = failure. */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls Android's GATT API directly, with no per-device request queue as in BluetoothKit. A read
 * or write started before the previous operation's callback usually gets false from Android and is
 * answered at once with -1.
 */
public class BluetoothClient {
    public static final int STATUS_CONNECTED = 16;
    public static final int STATUS_DISCONNECTED = 32;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new ConcurrentHashMap<>();
    private final Map<String, Object> pending = new ConcurrentHashMap<>();
    private final Map<String, BleNotifyResponse> notifies = new ConcurrentHashMap<>();
    private ScanCallback scanCallback;
    private SearchResponse searchResponse;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Runs one LE scan for the whole of request.getDuration() and never starts classic discovery,
     * even when the request asks for it. BluetoothKit repeats the LE scan the requested number of
     * times and also runs the classic scan.
     */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        if (adapter() == null || adapter().getBluetoothLeScanner() == null) {
            main.post(response::onSearchCanceled);
            return;
        }
        searchResponse = response;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] record = result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes();
                main.post(() -> response.onDeviceFounded(new SearchResult(result.getDevice(), result.getRssi(), record)));
            }
        };
        response.onSearchStarted();
        adapter().getBluetoothLeScanner().startScan(scanCallback);
        main.postDelayed(() -> {
            if (searchResponse == response) {
                stopScan();
                searchResponse = null;
                response.onSearchStopped();
            }
        }, request.getDuration());
    }

    public void stopSearch() {
        SearchResponse r = searchResponse;
        stopScan();
        searchResponse = null;
        if (r != null) {
            r.onSearchCanceled();
        }
    }

    private void stopScan() {
        if (scanCallback != null && adapter() != null && adapter().getBluetoothLeScanner() != null) {
            adapter().getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        statusListeners.computeIfAbsent(mac, k -> new ArrayList<>()).add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> l = statusListeners.get(mac);
        if (l != null) {
            l.remove(listener);
        }
    }

    /**
     * There is no connect timeout or retry here: if Android never reports a state change, the
     * response is never called. BluetoothKit fails a connect once its timeout passes.
     */
    public void connect(String mac, BleConnectResponse response) {
        if (adapter() == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            main.post(() -> response.onResponse(-1, null));
            return;
        }
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        pending.put(mac + "/connect", response);
        gatts.put(mac, device.connectGatt(context, false, new Callback(mac)));
    }

    public void disconnect(String mac) {
        BluetoothGatt gatt = gatts.remove(mac);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null) {
            main.post(() -> response.onResponse(-1));
            return;
        }
        pending.put(mac + "/write/" + character, response);
        c.setValue(value);
        if (!gatts.get(mac).writeCharacteristic(c)) {
            pending.remove(mac + "/write/" + character);
            main.post(() -> response.onResponse(-1));
        }
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        if (c == null) {
            main.post(() -> response.onResponse(-1, null));
            return;
        }
        pending.put(mac + "/read/" + character, response);
        if (!gatts.get(mac).readCharacteristic(c)) {
            pending.remove(mac + "/read/" + character);
            main.post(() -> response.onResponse(-1, null));
        }
    }

    /**
     * Only turns on local delivery with setCharacteristicNotification and never writes the
     * characteristic's client configuration descriptor, which BluetoothKit does. A peripheral that
     * waits for that descriptor therefore sends nothing, even though code 0 comes back.
     */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        boolean ok = c != null && gatts.get(mac).setCharacteristicNotification(c, true);
        if (ok) {
            notifies.put(mac + "/" + character, response);
        }
        main.post(() -> response.onResponse(ok ? 0 : -1));
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        BluetoothGattCharacteristic c = characteristic(mac, service, character);
        boolean ok = c != null && gatts.get(mac).setCharacteristicNotification(c, false);
        notifies.remove(mac + "/" + character);
        main.post(() -> response.onResponse(ok ? 0 : -1));
    }

    private BluetoothGattCharacteristic characteristic(String mac, UUID service, UUID character) {
        BluetoothGatt gatt = gatts.get(mac);
        BluetoothGattService s = gatt == null ? null : gatt.getService(service);
        return s == null ? null : s.getCharacteristic(character);
    }

    private final class Callback extends BluetoothGattCallback {
        private final String mac;

        Callback(String mac) {
            this.mac = mac;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            boolean connected = newState == BluetoothProfile.STATE_CONNECTED;
            for (BleConnectStatusListener l : new ArrayList<>(statusListeners.getOrDefault(mac, new ArrayList<>()))) {
                main.post(() -> l.onConnectStatusChanged(mac, connected ? STATUS_CONNECTED : STATUS_DISCONNECTED));
            }
            if (connected) {
                gatt.discoverServices();
            } else {
                BleConnectResponse r = (BleConnectResponse) pending.remove(mac + "/connect");
                if (r != null) {
                    main.post(() -> r.onResponse(-1, null));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            List<BleGattService> services = new ArrayList<>();
            for (BluetoothGattService s : gatt.getServices()) {
                List<BleGattCharacter> chars = new ArrayList<>();
                for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                    chars.add(new BleGattCharacter(c.getUuid(), c.getProperties()));
                }
                services.add(new BleGattService(s.getUuid(), chars));
            }
            BleConnectResponse r = (BleConnectResponse) pending.remove(mac + "/connect");
            if (r != null) {
                main.post(() -> r.onResponse(status == BluetoothGatt.GATT_SUCCESS ? 0 : -1, new BleGattProfile(services)));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            BleWriteResponse r = (BleWriteResponse) pending.remove(mac + "/write/" + c.getUuid());
            if (r != null) {
                main.post(() -> r.onResponse(status == BluetoothGatt.GATT_SUCCESS ? 0 : -1));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            BleReadResponse r = (BleReadResponse) pending.remove(mac + "/read/" + c.getUuid());
            byte[] value = c.getValue();
            if (r != null) {
                main.post(() -> r.onResponse(status == BluetoothGatt.GATT_SUCCESS ? 0 : -1, value));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
            BleNotifyResponse r = notifies.get(mac + "/" + c.getUuid());
            byte[] value = c.getValue();
            if (r != null) {
                main.post(() -> r.onNotify(c.getService().getUuid(), c.getUuid(), value));
            }
        }
    }
}
