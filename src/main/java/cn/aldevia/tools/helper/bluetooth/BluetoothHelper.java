/*
 * Wraps a single BluetoothClient to scan for BLE and classic devices, connect to one current
 * device, and read, write and subscribe to GATT characteristics, reporting every outcome as an
 * EventBusUtils event. init must run before any other method, because it creates mClient and
 * stores the Context that checkBLEPermission reads. Writes go through writeData, which splits the
 * bytes into 20-byte packets that a WorkerThread sends in order, waiting for each write callback
 * before the next and retrying a failed packet. The search, connect-status and notify callbacks
 * update shared fields (current address, subscribed UUID set, scan results, service list) that the
 * public methods read and return.
 */
package cn.aldevia.tools.helper.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cn.aldevia.base.utils.BluetoothUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.tools.events.BLEDeviceEvent;
import cn.aldevia.tools.events.EventBusUtils;
import cn.aldevia.tools.events.StringEvent;

import com.inuker.bluetooth.library.BluetoothClient;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothHelper {
    private static final String TAG = "BluetoothHelper";

    private static BluetoothHelper bluetoothHelper;

    private BluetoothClient mClient;

    private WeakReference<Context> mContext;


    /**
     * Address of the device last passed to connectDevice, or "" when none; connectDevice compares
     * against it to drop the previous device, and the connect-status listener resets it when that
     * device reports status 32.
     */
    private String mDeviceAddress = "";

    /**
     * 正在扫描设备
     */
    private boolean isScanning;
    /**
     * 记录端口是否打开
     */
    private boolean isPortOpen;

    /**
     * 是否连接，区分已搜索到和已连接状态
     */
    private boolean isConnect;

    /**
     * 订阅的charUUID
     */
    private Set<String> mSubscribeCharUUIDSet = new HashSet<>();

    /**
     * 记录扫描到的设备
     */
    private Map<String, BleDevice> mScanBleResult = new HashMap<>();

    /**
     * 支持的gatt服务列表
     */
    private List<BleGattService> mSupportedGattServices = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to obtain the helper.
     */
    private BluetoothHelper() {
    }

    /**
     * Lazily creates the single instance on the first call and returns the same object afterwards.
     */
    public static BluetoothHelper getInstance() {
        if (bluetoothHelper == null) {
            bluetoothHelper = new BluetoothHelper();
        }
        return bluetoothHelper;
    }

    /**
     * Must be called before startScan, connectDevice and the other client calls, since mClient
     * stays null until then; the Context is held weakly, so mContext.get() returns null once it
     * has been collected.
     */
    public void init(Context context) {
        mClient = new BluetoothClient(context);
        mContext = new WeakReference<>(context);
        mClient.registerBluetoothStateListener(mBluetoothStateListener);
    }

    /**
     * The client runs a 5000 ms BLE search twice, then a 5000 ms classic search; all results
     * arrive in mSearchResponse.
     */
    public void startScan() {
        //添加经典蓝牙搜索
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, 2)
                .searchBluetoothClassicDevice(5000)
                .build();
        mClient.search(request, mSearchResponse);
    }

    public void stopScan() {
        mClient.stopSearch();
    }

    /**
     * Scanning is stopped first, and a different previously stored address is disconnected before
     * this one is recorded. The status listener is registered per mac and only unregistered on
     * status 32, so the next connect registers it again.
     */
    public void connectDevice(final String deviceMac, boolean isConnect) {
        stopScan();
        if (!mDeviceAddress.equals(deviceMac)) {
            disconnectDevice(mDeviceAddress);
        }
        this.isConnect = isConnect;
        mDeviceAddress = deviceMac;
        mClient.registerConnectStatusListener(deviceMac, mBleConnectStatusListener);
        mClient.connect(deviceMac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                BleDevice device = new BleDevice();
                device.setDeviceId(deviceMac);
                if (code == 0) {
                    device.setState(1);
                    // Success only stores the services and dispatches no event here; the
                    // STATUS_BLE_CHANGED event for state 1 comes from mBleConnectStatusListener.
                    // On failure the list keeps the previous device's services.
                    mSupportedGattServices = data.getServices();
                } else {
                    device.setState(2);
                    EventBusUtils.getInstance().dispatchEvent(BLEDeviceEvent.newInstance(
                            this, "STATUS_BLE_CHANGED", device));
                }
            }
        });
    }

    public void disconnectDevice(String deviceMac) {
        mClient.disconnect(deviceMac);
    }

    /**
     * Returns the live list held by the helper, which a later successful connect replaces.
     */
    public List<BleGattService> getSupportedGattServices() {
        return mSupportedGattServices;
    }

    /**
     * BluetoothGattCharacteristic.PROPERTY_BROADCAST = 0x01;   //广播
     * BluetoothGattCharacteristic.PROPERTY_READ = 0x02;         //可读
     * BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE = 0x04;      //可写，不需要确认
     * BluetoothGattCharacteristic.PROPERTY_WRITE = 0x08;          //可写
     * BluetoothGattCharacteristic.PROPERTY_NOTIFY = 0x10;      //可通知
     * BluetoothGattCharacteristic.PROPERTY_INDICATE = 0x20;    //可注册并通知
     *
     * @param bleGattCharacter 服务列表中的子类·
     * @return 特征属性数组
     */
    public String[] getProperties(BleGattCharacter bleGattCharacter) {
        int charaProp = bleGattCharacter.getProperty();
        // The property text is split on "|" escaped, because String.split takes a regular
        // expression and a bare "|" would split between every character.
        return BluetoothUtil.getCharPropertie(charaProp).split("\\|");
    }

    /**
     * dataStr holds comma-separated decimal integers, each masked to its low byte: "1,255,256"
     * gives 0x01, 0xFF, 0x00. Spaces, an empty string or non-numeric parts throw
     * NumberFormatException, and a malformed UUID throws IllegalArgumentException, before anything
     * is sent.
     */
    public void writeData(String mac, String serviceUUID, String charUUID, String dataStr) {
        String[] dataStrArray = dataStr.split(",");
        byte[] databyteArray = new byte[dataStrArray.length];
        for (int i = 0; i < dataStrArray.length; i++) {
            int value = Integer.valueOf(dataStrArray[i]);
            databyteArray[i] = (byte) (value & 0xff);
        }
        prepareWriteData(mac, databyteArray, UUID.fromString(serviceUUID), UUID.fromString(charUUID));
    }

    /**
     * Cuts value into 20-byte packets in order. For 45 bytes, rest goes 25, then 5, then -15,
     * which is restored to 5 for a 5-byte packet covering bytes 40 to 44; the final -15 ends the
     * loop, giving three packets. An empty array yields no packets.
     */
    private void prepareWriteData(String mac, byte[] value, UUID serviceUUid, UUID charUUid) {
        //开线程发送数据
        int rest = value.length;
        byte[] packageByte;
        //数据包的序号
        int count = 0;
        List<SendDataPackage> packages = new ArrayList<>();
        while (rest > 0) {
            rest = rest - 20;
            if (rest >= 0) {
                packageByte = new byte[20];
                for (int i = 0; i < 20; i++) {
                    packageByte[i] = value[count * 20 + i];
                }
            } else {
                //rest为负时，此时的rest是上个循环中剩下的字节数目
                rest = rest + 20;
                packageByte = new byte[rest];
                for (int i = 0; i < rest; i++) {
                    packageByte[i] = value[count * 20 + i];
                }
                //用于确定rest与最初值得一致性，免得在下一次循环中发生错误
                rest = rest - 20;
            }
            SendDataPackage sendDataPackage = new SendDataPackage();
            sendDataPackage.serviceUUid = serviceUUid;
            sendDataPackage.charUUid = charUUid;
            sendDataPackage.data = packageByte;
            sendDataPackage.mac = mac;
            packages.add(sendDataPackage);
            count++;
        }
        // Each call starts its own thread, so two writes issued back to back send their packets
        // concurrently.
        new WorkerThread(packages).start();
    }

    /**
     * Only valid on a WorkerThread, because the current thread is cast to one; any other caller
     * gets a ClassCastException before writing.
     */
    private void writePackage(final SendDataPackage dataPackage) {
        final WorkerThread worker = (WorkerThread) Thread.currentThread();
        LogUtil.d(TAG, "writePackage: " + CommonUtil.getHexBinString(dataPackage.data));
        mClient.write(dataPackage.mac, dataPackage.serviceUUid, dataPackage.charUUid, dataPackage.data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                // Responses are reported to the WorkerThread that sent the packet.
                // Converts the library's response code to the worker's flag: 0 becomes 1
                // (success), anything else becomes 0.
                if (code == 0) {
                    worker.setOperationResult(1);
                } else {
                    worker.setOperationResult(0);
                }
                // The counter is raised under the worker's monitor before notify, so a response
                // that arrives before the worker reaches wait() is remembered: the worker sees
                // wakeTimes above zero and skips waiting instead of blocking forever.
                synchronized (worker) {
                    LogUtil.d(TAG, "notify workerThread");
                    worker.increaseWakeTimes();
                    worker.notify();
                }
            }
        });
    }

    /**
     * Every response dispatches exactly one event, ON_RECV_DATA_SUCCESS only when code is 0 and
     * data is non-null; the failure event still carries the mac and both UUIDs so listeners can
     * tell which read failed.
     */
    public void readData(final String mac, final String serviceUUID, final String charUUID) {
        mClient.read(mac, UUID.fromString(serviceUUID), UUID.fromString(charUUID), new BleReadResponse() {
            @Override
            public void onResponse(int code, byte[] data) {
                BleDevice bleDevice = new BleDevice();
                bleDevice.setData(data);
                bleDevice.setDataFromServiceUUid(serviceUUID);
                bleDevice.setDataFromCharUUid(charUUID);
                bleDevice.setDeviceId(mac);
                if (code == 0 && data != null) {
                    EventBusUtils.getInstance().dispatchEvent(BLEDeviceEvent.newInstance(
                            this, "ON_RECV_DATA_SUCCESS", bleDevice));
                } else {
                    EventBusUtils.getInstance().dispatchEvent(BLEDeviceEvent.newInstance(
                            this, "ON_RECV_DATA_FAILED", bleDevice));
                }
            }
        });
    }

    /**
     * The subscribed set is keyed by charUUID alone, so the same characteristic UUID under another
     * service or mac counts as already subscribed. A UUID is added only on a successful response,
     * so two calls made before the first response both call notify.
     */
    public void subscribeDevice(final String mac, final String serviceUUID, final String charUUID) {
        if (mSubscribeCharUUIDSet.contains(charUUID)) {
            return;
        }
        mClient.notify(mac, UUID.fromString(serviceUUID), UUID.fromString(charUUID),
                new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        // Events carry the requested service and characteristic strings, not the
                        // UUIDs passed to onNotify.
                        if (value != null) {
                            BleDevice bleDevice = new BleDevice();
                            bleDevice.setData(value);
                            bleDevice.setDataFromServiceUUid(serviceUUID);
                            bleDevice.setDataFromCharUUid(charUUID);
                            bleDevice.setDeviceId(mac);
                            EventBusUtils.getInstance().dispatchEvent(BLEDeviceEvent.newInstance(
                                    this, "ON_RECV_DATA_SUCCESS", bleDevice));
                        }
                    }

                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            mSubscribeCharUUIDSet.add(charUUID);
                            LogUtil.d(TAG, "订阅成功：" + charUUID);
                        }
                    }
                });
    }

    /**
     * The UUID leaves the subscribed set only when the library reports code 0; on failure
     * isSubscribeCharUUID keeps returning true.
     */
    public void unSubscribeDevice(final String mac, String serviceUUID, final String charUUID) {
        mClient.unnotify(mac, UUID.fromString(serviceUUID), UUID.fromString(charUUID),
                new BleUnnotifyResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            mSubscribeCharUUIDSet.remove(charUUID);
                            LogUtil.d(TAG, "取消订阅成功：" + charUUID);
                        }
                    }

                });
    }

    /**
     * On API 23 and above both coarse and fine location must be granted; on older versions this
     * returns true without checking.
     */
    public boolean checkBLEPermission() {
        boolean hasBlePermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCoarseLocationPermission = ContextCompat.checkSelfPermission(mContext.get(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int checkFineLocationPermission = ContextCompat.checkSelfPermission(mContext.get(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkCoarseLocationPermission == PackageManager.PERMISSION_GRANTED && checkFineLocationPermission == PackageManager.PERMISSION_GRANTED) {
                hasBlePermission = true;
            }
        } else {
            hasBlePermission = true;
        }
        return hasBlePermission;
    }

    /**
     * On a device without a Bluetooth adapter, getDefaultAdapter returns null and this call throws
     * NullPointerException.
     */
    public boolean checkBLEEnabled() {
        //检查系统是否开启蓝牙
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * 搜索设备回调
     */
    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            // Each new search empties the result map, so getScanBleResult only reflects the
            // current scan.
            isScanning = true;
            mScanBleResult.clear();
            Log.d(TAG, "onSearchStarted: ");
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            // Only the first sighting of an address per scan is kept and dispatched; later scan
            // records for that address are ignored until the next search starts.
            if (mScanBleResult.get(device.getAddress()) != null) {
                return;
            }
            Log.d(TAG, "onDeviceFounded: " + device.getAddress());
            BleDevice bleDevice = new BleDevice();
            bleDevice.setData(device.scanRecord);
            bleDevice.setDeviceId(device.getAddress());
            bleDevice.setDevice(device.device);
            mScanBleResult.put(device.getAddress(), bleDevice);
            //如果正在搜索设备 拦截后续的回调，只处理搜到设备和已连接设备的列表监听
            if (isScanning) {
                EventBusUtils.getInstance().dispatchEvent(BLEDeviceEvent.newInstance(
                        this, "ON_BLE_SCAN", bleDevice));
            }

            //未处于连接状态 并且该设备是当前设备 分发数据事件
            if (!isConnect &&
                    device.getAddress().equals(mDeviceAddress)) {
                // Because of the duplicate check above, a device that is not in connect mode
                // delivers its scan record as data at most once per scan.
                EventBusUtils.getInstance().dispatchEvent(BLEDeviceEvent.newInstance(
                        this, "ON_RECV_DATA_SUCCESS", bleDevice));
            }
        }

        @Override
        public void onSearchStopped() {
            isScanning = false;
            Log.d(TAG, "onSearchStopped: ");
        }

        @Override
        public void onSearchCanceled() {
            isScanning = false;
            Log.d(TAG, "onSearchCanceled: ");
        }
    };

    /**
     * Returns the live map that the search callback clears and fills.
     */
    public Map<String, BleDevice> getScanBleResult() {
        return mScanBleResult;
    }

    public boolean isSubscribeCharUUID(String charUUID) {
        return mSubscribeCharUUIDSet.contains(charUUID);
    }

    /**
     * 设备连接状态回调
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // Status 16 gives state 1 and status 32 gives state 0; for any other status the
            // dispatched device has no state set here.
            BleDevice device = new BleDevice();
            device.setDeviceId(mac);
            if (status == 16) {
                device.setState(1);
            } else if (status == 32) {
                // For the current address only, clearing the subscriptions lets subscribeDevice
                // call notify again after a reconnect. Clearing the address means the next
                // connectDevice does not disconnect this mac.
                device.setState(0);
                if (mac.equals(mDeviceAddress)) {
                    //清空订阅的charUUID set
                    mSubscribeCharUUIDSet.clear();
                    //连接地址置空
                    mDeviceAddress = "";
                }
            }
            EventBusUtils.getInstance().dispatchEvent(BLEDeviceEvent.newInstance(
                    this, "STATUS_BLE_CHANGED", device));
            if (status == 32) {
                // Unregistered only after the event is dispatched, so listeners still see the
                // state 0 change for this mac.
                mClient.unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            }
        }
    };

    /**
     * 蓝牙开关回调
     */
    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {

        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            String state;
            if (openOrClosed) {
                // The boolean becomes one of two fixed strings carried by the StringEvent.
                state = "poweredOn";
            } else {
                state = "poweredOff";
            }
            EventBusUtils.getInstance().dispatchEvent(StringEvent.newInstance(
                    this, "cn.aldevia.xwebkit.ON_BLE_STATUS_CHANGED", state));
        }
    };

    /**
     * Sends its packets one at a time in list order, blocking on its own monitor until
     * writePackage's callback reports each result.
     */
    class WorkerThread extends Thread {
        private List<SendDataPackage> packages;
        /**
         * Written from the write callback: 1 after a successful write, 0 after a failure; reset to
         * 0 before the next packet.
         */
        private int operationResult = 0;
        /**
         * Number of retries spent on the current packet; reset to 0 whenever a packet is finished.
         */
        private int repeatSendTimes = 0;
        /**
         * Packets still to send; a failed packet leaves it above zero, which suppresses the
         * success event.
         */
        private int packagesCount = 0;
        /**
         * Callback responses not yet consumed by run; raised by the callback, lowered once per
         * wait step.
         */
        private int wakeTimes = 0;

        public WorkerThread(List<SendDataPackage> packages) {
            this.packages = packages;
            // A null list counts as zero packets, so run sends nothing and goes straight to the
            // success event.
            packagesCount = packages == null ? new ArrayList<SendDataPackage>().size() : packages.size();
        }

        public int getOperationResult() {
            return operationResult;
        }

        public void setOperationResult(int operationResult) {
            this.operationResult = operationResult;
        }

        public void increaseWakeTimes() {
            this.wakeTimes++;
        }

        @Override
        public void run() {
            super.run();
            //数据包的序号
            int count = 0;
            wakeTimes = 0;
            LogUtil.d(TAG, "There are " + packagesCount + " datas to be sended...");
            while (packagesCount > 0) {
                LogUtil.d(TAG, "sending data...count" + count);
                SendDataPackage blePackage = packages.get(count);
                writePackage(blePackage);
                synchronized (this) {
                    LogUtil.d(TAG, "synchronized...");
                    try {
                        // Waits only when no response has arrived yet; if wakeTimes is already
                        // above zero the pending response is consumed without blocking.
                        if (wakeTimes == 0) {// 防止数据快速唤醒 导致出现重复或数据沉降问题
                            LogUtil.d(TAG, "waiting...");
                            wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Consumes the response that ended the wait, or the one that arrived before it.
                wakeTimes--;
                if (operationResult == 1) {
                    LogUtil.d(TAG, "send succeed");
                } else {
                    LogUtil.d(TAG, "send failed");
                    // A failed packet is rewritten up to three more times, stopping at the first
                    // success; with no success, repeatSendTimes ends at 3 and operationResult
                    // stays 0.
                    while (repeatSendTimes < 3) {
                        LogUtil.d(TAG, "repeat send data...count" + count);
                        writePackage(blePackage);
                        repeatSendTimes = repeatSendTimes + 1;
                        synchronized (this) {
                            try {
                                if (wakeTimes == 0) {// 防止数据快速唤醒 导致出现重复或数据沉降问题
                                    LogUtil.d(TAG, "waiting...");
                                    wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        wakeTimes--;
                        if (operationResult == 1) {
                            LogUtil.d(TAG, "repeat succeed");
                            break;
                        }
                    }
                }
                //连续写3次
                if (repeatSendTimes == 3 && operationResult == 0) {
                    // After three failed retries the failure is reported with no device data and
                    // the loop ends, leaving the remaining packets unsent.
                    EventBusUtils.getInstance().dispatchEvent(BLEDeviceEvent.newInstance(
                            this, "ON_WRITE_DATA_FAILED", null));
                    break;
                } else {
                    // The packet succeeded, either first time or on a retry, so the retry state is
                    // cleared and the next packet is selected.
                    repeatSendTimes = 0;
                    operationResult = 0;
                    packagesCount--;
                    count++;
                }
            }

            // Reached with zero only when every packet was written, so a failed send produces the
            // failure event alone.
            if (packagesCount == 0) {
                EventBusUtils.getInstance().dispatchEvent(BLEDeviceEvent.newInstance(
                        this, "ON_WRITE_DATA_SUCCESS", null));
            }
        }
    }
}
