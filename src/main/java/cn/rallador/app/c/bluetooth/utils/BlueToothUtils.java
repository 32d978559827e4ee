/*
 * Finds nearby door locks over Bluetooth LE and unlocks them through two vendor SDKs, one shared
 * instance at a time. scan() loads the caller's known devices, resets the results, checks location
 * permission and location service, then starts a short BluetoothLe scan. Each advertisement is
 * matched either by LopeAPI parsing or by a raw byte pattern plus an "XM-" device name, and only
 * devices from the known list are kept, each once. When the scan ends, no match reports -1, one
 * match is unlocked at once, and several report 200 so the caller can pick one for openLock or
 * openListLock. Unlock results from the LibInterface callback and from the ILopeStateListener
 * methods all end in onCalkBalk, which reports to whichever of the scan or open callbacks is set;
 * scan clears the open callback and the open methods clear the scan callback.
 */
package cn.rallador.app.c.bluetooth.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.rallador.app.c.bluetooth.ApiLevelHelper;
import cn.rallador.app.c.bluetooth.BluetoothLe;
import cn.rallador.app.c.bluetooth.LocationUtils;
import cn.rallador.app.c.bluetooth.OnLeConnectListener;
import cn.rallador.app.c.bluetooth.OnLeIndicationListener;
import cn.rallador.app.c.bluetooth.OnLeNotificationListener;
import cn.rallador.app.c.bluetooth.OnLeReadCharacteristicListener;
import cn.rallador.app.c.bluetooth.OnLeReadRssiListener;
import cn.rallador.app.c.bluetooth.OnLeScanListener;
import cn.rallador.app.c.bluetooth.OnLeWriteCharacteristicListener;
import cn.rallador.app.c.bluetooth.bean.DeviceBean;
import cn.rallador.app.c.bluetooth.exception.BleException;
import cn.rallador.app.c.bluetooth.exception.ConnBleException;
import cn.rallador.app.c.bluetooth.exception.ReadBleException;
import cn.rallador.app.c.bluetooth.exception.ScanBleException;
import cn.rallador.app.c.bluetooth.exception.WriteBleException;
import cn.rallador.app.c.bluetooth.scanner.ScanRecord;
import cn.rallador.app.c.bluetooth.scanner.ScanResult;
import cn.rallador.app.c.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.intelligoo.sdk.LibDevModel;
import com.intelligoo.sdk.LibInterface;
import com.dranoto.smartlife.frame.model.Access;
import com.dranoto.smartlife.frame.model.Lock;
import com.dranoto.smartlife.sdk.ILopeStateListener;
import com.dranoto.smartlife.sdk.LopeAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BlueToothUtils implements ILopeStateListener {
    /**
     * Registers this object with LopeAPI first so its unlock and init results come here. Asks to
     * enable Bluetooth with request code 666 only when it is supported but off. Every BluetoothLe
     * listener is registered under TAG, the key close() later removes.
     */
    private BlueToothUtils(Activity context) {
        LopeAPI.get().setListener(this);
        mBluetoothLe = BluetoothLe.getDefault();
        if (mBluetoothLe.isSupportBluetooth()) {
            if (!mBluetoothLe.isBluetoothOpen())
                mBluetoothLe.enableBluetooth(context, 666);
        }
        //设置所有方法回调，有些可以不设置
        mBluetoothLe.setOnScanListener(TAG, new OnLeScanListener() {
            @Override
            public void onScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
                // Overwritten on every scan result, so it holds the last advertiser seen; the name
                // check below reads it.
                mBluetoothDevice = device;
                // A non-null LopeAPI parse marks a Lock advertisement. The parse runs twice, once
                // to test and once to use the result.
                if (LopeAPI.get().parseAdvertisementData(scanRecord.getBytes()) != null) {
                    Lock lock = LopeAPI.get().parseAdvertisementData(scanRecord.getBytes());
                    // The set removes repeat MACs within one scan, and only MACs found in
                    // allDeviceList are kept. The parsed Lock goes into the bean through setT
                    // because the NUOPUDUN unlock later reads its firmware version from there.
                    if (!set.contains(lock.getMac())) {
                        if (isContainMac(lock.getMac())) {
                            set.add(lock.getMac());
                            DeviceBean deviceBean = getDeviceBean(lock.getMac());
                            deviceBean.setT(lock);
                            scanBeanList.add(deviceBean);
                        }
                    }
                } else if (scanRecord.getBytes() != null && scanRecord.getBytes().length > 6
                        && scanRecord.getBytes()[5] == (byte) 184 && scanRecord.getBytes()[6] == (byte) 92) {    //西墨
                    // Reached only when the LopeAPI parse gives null and bytes 5 and 6 of the
                    // record equal 184 and 92. The length > 6 check keeps index 6 in range.
                    String name = mBluetoothDevice.getName();
                    // A null name becomes an empty array, so the length check rejects it. The text
                    // after the first hyphen is taken as a devSn and mapped to a MAC: with name
                    // "XM-A1" and a known bean whose devSn is "A1", getMac gives that bean's MAC
                    // and the bean is added once.
                    String[] nameParts = name == null ? new String[0] : name.split("-");
                    if (nameParts.length > 1 && "XM".equals(nameParts[0]) && !set.contains(getMac(nameParts[1]))) {
                        if (isContainMac(getMac(nameParts[1]))) {
                            set.add(getMac(nameParts[1]));
                            scanBeanList.add(getDeviceBean(getMac(nameParts[1])));
                            Log.i(TAG, "扫描到设备：" + scanBeanList);
                        }
                    }
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                // Batch results are only logged and never reach scanBeanList.
                String log = "扫描到设备：" + results.toString();
                Log.i(TAG, log);
            }

            @Override
            public void onScanCompleted() {
                // Runs after the scan period. 0 matches gives -1 with type "". 1 match is unlocked
                // right away and its result reaches the still-set scan callback. 2 or more give
                // 200 with type "", which tells this case apart from an unlock success, since that
                // carries XIMO or NUOPUDUN.
                if (scanBeanList.size() == 0) {
                    onCalkBalk(-1, "");
                } else if (scanBeanList.size() == 1) {
                    openLock(scanBeanList.get(0));
                } else {
                    onCalkBalk(200, "");
                }
            }

            @Override
            public void onScanFailed(ScanBleException exception) {
                // Only logged; this method does not call onCalkBalk itself.
                Log.e(TAG, "扫描错误：" + exception.toString());
            }
        });
        // This listener and those for notification, indication, write and read only log, and none
        // of them feeds onCalkBalk.
        mBluetoothLe.setOnConnectListener(TAG, new OnLeConnectListener() {
            @Override
            public void onDeviceConnecting() {
                String connecting = "正在连接--->：" + mBluetoothDevice.getAddress();
                Log.i(TAG, connecting);
            }

            @Override
            public void onDeviceConnected() {
                Log.i(TAG, "成功连接！");
            }

            @Override
            public void onDeviceDisconnected() {
                Log.i(TAG, "连接断开！");
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt) {
                Log.i(TAG, "发现服务");
            }


            @Override
            public void onDeviceConnectFail(ConnBleException exception) {
                Log.e(TAG, "连接异常：" + exception.toString());
            }
        });
        mBluetoothLe.setOnNotificationListener(TAG, new OnLeNotificationListener() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                String notification = "收到notification : " + Arrays.toString(characteristic.getValue());
                Log.i(TAG, notification);
            }

            @Override
            public void onFailed(BleException exception) {
                String error = "notification通知错误：" + exception.toString();
                Log.e(TAG, error);
            }
        });
        mBluetoothLe.setOnIndicationListener(TAG, new OnLeIndicationListener() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                Log.i(TAG, "收到indication: " + Arrays.toString(characteristic.getValue()));
            }

            @Override
            public void onFailed(BleException exception) {
                String error = "indication通知错误：" + exception.toString();
                Log.e(TAG, error);
            }
        });

        mBluetoothLe.setOnWriteCharacteristicListener(TAG, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                String writeLog = "写数据到特征：" + Arrays.toString(characteristic.getValue());
                Log.i(TAG, writeLog);
            }

            @Override
            public void onFailed(WriteBleException exception) {
                String error = "写错误：" + exception.toString();
                Log.e(TAG, error);
            }
        });
        mBluetoothLe.setOnReadCharacteristicListener(TAG, new OnLeReadCharacteristicListener() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                String readLog = "读取特征数据：" + Arrays.toString(characteristic.getValue());
                Log.i(TAG, readLog);
            }

            @Override
            public void onFailure(ReadBleException exception) {
                String error = "读错误：" + exception.toString();
                Log.e(TAG, error);
            }
        });
        // The read interval of 10000 is set before the listener, which only logs signal strength
        // and distance.
        mBluetoothLe.setReadRssiInterval(10000).setOnReadRssiListener(TAG, new OnLeReadRssiListener() {
            @Override
            public void onSuccess(int rssi, int cm) {
                String readRssiLog = "信号强度：" + rssi + "   距离：" + cm + "cm";
                Log.i(TAG, readRssiLog);
            }
        });
    }

    /**
     * Null until the first getInstance and again after close().
     */
    private static BlueToothUtils sBlueToothUtils = null;
    /**
     * Not set by the constructor. getInstance sets it right after construction and replaces it on
     * each call; dialogs, permission checks, openDoor and runOnUiThread all use it.
     */
    private Activity context;
    private BluetoothLe mBluetoothLe;
    /**
     * Passed to setScanPeriod when each scan starts.
     */
    private static final int SCANPERIOD = 600;//扫描时间
    private static final String TAG = "bluetooth";
    /**
     * Passed to LopeAPI init by initLopeAPI.
     */
    private static final String NUOPUDUN_KEY = "YOUR_LOPE_APP_KEY";
    /**
     * These two product-type strings are matched against DeviceBean.getProductType in the unlock
     * switches and passed as the type argument of onCalkBalk.
     */
    public static final String XIMO = "ximo";
    public static final String NUOPUDUN = "nuopudun";

    //定义一个扫描到的集合
    private List<DeviceBean> scanBeanList = new ArrayList<>();
    /**
     * Known devices supplied by the caller and replaced on each scan; isContainMac, getDeviceBean
     * and getMac search it in order.
     */
    private List<DeviceBean> allDeviceList = new ArrayList<>();
    //set用于判断是否重复
    private HashSet<String> set = new HashSet<>();
    private BluetoothDevice mBluetoothDevice;
    /**
     * The scan and open callbacks decide who receives onCalkBalk results, and the init callback
     * receives LopeAPI init results.
     */
    private ATOnScanCallBack mATOnScanCallBack;
    private ATOnOpenCallBack mATOnOpenCallBack;
    private ATInitCallBack mATInitCallBack;

    /**
     * Moves the openDoor result onto the UI thread of the current Activity. Code 0 becomes 200 so
     * callers see one success code for both lock types; any other code passes through unchanged
     * with type XIMO.
     */
    private LibInterface.ManagerCallback callback = new LibInterface.ManagerCallback() {
        @Override
        public void setResult(final int i, Bundle bundle) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (i == 0) {
                        onCalkBalk(200, XIMO);
                        Log.d(TAG, "西墨开门成功。。。" + i);
                    } else {
                        onCalkBalk(i, XIMO);
                        Log.d(TAG, "西墨开门失败。。。" + i);
                    }
                }
            });
        }
    };


    //扫描权限
    private String[] locations = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 是否该权限
     *
     * @return
     */
    protected boolean checkLocationPermission() {
        // True only when both location permissions in the array are granted.
        return EasyPermissions.hasPermissions(context, locations);
    }

    /**
     * 申请权限
     */
    protected void requestLocationPermission() {
        // Uses request code 1. Nothing here restarts the scan after the grant, so the caller must
        // call scan again.
        EasyPermissions.requestPermissions(context,
                "Android 6.0以上扫描蓝牙需要该权限", 1, locations);
    }


    /**
     * Single shared instance. The constructor runs with the first Activity, and again after
     * close(), to register the listeners and ask to enable Bluetooth. Later calls only swap the
     * Activity used for dialogs, toasts and SDK calls.
     */
    public static BlueToothUtils getInstance(Activity context) {
        if (sBlueToothUtils == null) {
            sBlueToothUtils = new BlueToothUtils(context);
        }
        // Runs on every call, including the first, because the constructor does not store the
        // Activity.
        sBlueToothUtils.setContext(context);
        return sBlueToothUtils;
    }


    public void setContext(Activity context) {
        this.context = context;
    }


    /**
     * 关闭资源
     */
    public void close() {
        // Removes the listeners registered under TAG. The shared instance is dropped, so a later
        // getInstance builds a new object that registers them again.
        if (mBluetoothLe != null) {
            mBluetoothLe.destroy(TAG);
            mBluetoothLe.close();
        }
        sBlueToothUtils = null;
    }

    /********************************************扫描部分****************************************/
    /**
     * 添加权限 onRequestPermissionsResult onPermissionsDenied onPermissionsGranted
     * 扫描蓝牙
     */
    public void scan(List<DeviceBean> list, ATOnScanCallBack callBack) {
        // Clears the open callback so an automatic unlock after this scan reports only to the scan
        // callback. The known list is copied into this object's own list. Results and the set are
        // cleared, so repeat checks cover one scan only.
        mATOnOpenCallBack = null;
        allDeviceList.clear();
        allDeviceList.addAll(list);
        scanBeanList.clear();
        set.clear();
        mATOnScanCallBack = callBack;
        // Without permission it shows the dialog and returns with no callback, although the state
        // above is already reset.
        if (!checkLocationPermission()) {
            new AlertDialog.Builder(context).setTitle("权限需求")
                    .setMessage("Android 6.0 以上的系统版本，扫描蓝牙需要地理位置权限。请允许。")
                    .setNeutralButton("取消", null)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestLocationPermission();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .show();
            return;
        }
        // With location service off, API 24 and later get a toast, the settings screen and a
        // return; lower versions go on to scan.
        if (!LocationUtils.isOpenLocService(context)) {
            if (ApiLevelHelper.isAtLeast(Build.VERSION_CODES.N)) { //Android 7.0以上扫描需要打开位置信息
                Toast.makeText(context, "您的Android版本在7.0以上，扫描需要打开位置信息。", Toast.LENGTH_LONG).show();
                LocationUtils.gotoLocServiceSettings(context);
                return;
            }
        }
        // Starts a scan lasting SCANPERIOD with a report delay of 0; results arrive through the
        // listener set in the constructor.
        mBluetoothLe.setScanPeriod(SCANPERIOD)
                .setReportDelay(0)
                .startScan(context);
    }


    /**
     * 第三方初始化
     */
    public void initLopeAPI(ATInitCallBack callBack) {
        // The outcome comes back through onInitSuccess or onInitFail, which call the callback
        // stored here.
        LopeAPI.get().init(NUOPUDUN_KEY);
        mATInitCallBack = callBack;
    }

    /**
     * 设备是否存在本地
     *
     * @param mac
     * @return
     */
    public boolean isContainMac(String mac) {
        // Linear search; mac must be non-null because equals is called on it.
        for (DeviceBean deviceBean : allDeviceList) {
            if (mac.equals(deviceBean.getMac())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 包含MAC 返回设备
     *
     * @param mac
     * @return
     */
    public DeviceBean getDeviceBean(String mac) {
        // Returns the first bean with that MAC, or null when none matches.
        for (DeviceBean deviceBean : allDeviceList) {
            if (mac.equals(deviceBean.getMac())) {
                return deviceBean;
            }
        }
        return null;
    }

    /**
     * 根据devSn  拿mac
     *
     * @param devSn
     * @return mac
     */
    public String getMac(String devSn) {
        // Returns "" rather than null for an unknown devSn, so callers can still call equals on
        // the result.
        for (DeviceBean deviceBean : allDeviceList) {
            if (devSn.equals(deviceBean.getDevSn())) {
                return deviceBean.getMac();
            }
        }
        return "";
    }

    /********************************************开门部分****************************************/

    //开锁  扫描完了后，第一把锁开锁（暂时只是使用默认第一把）
    private void openLock(DeviceBean deviceBean) {
        // Called only from onScanCompleted with exactly one match, so scanBeanList.get(0) and
        // deviceBean are the same bean. The XIMO result arrives through the callback field, and
        // the NUOPUDUN result through onOpenSuccess or onOpenFailed. An unknown type reports -1
        // with type "".
        switch (scanBeanList.get(0).getProductType()) {
            case XIMO:
                LibDevModel device = new LibDevModel();
                device.devSn = scanBeanList.get(0).getDevSn();
                device.devMac = scanBeanList.get(0).getMac();
                device.devType = scanBeanList.get(0).getDevType();
                device.eKey = scanBeanList.get(0).getKey();
                LibDevModel.openDoor(context, device, callback);
                break;
            case NUOPUDUN:
                LopeAPI.get().openLock(deviceBean.getMac(), deviceBean.getKey(), ((Lock) deviceBean.getT()).getFwVersion());
                break;
            default:
                onCalkBalk(-1, "");
                break;
        }
    }


    /**
     * 开门，按扫描到的第一把锁的类型处理
     *
     * @param deviceBean
     * @param callBack
     */
    public void openLock(DeviceBean deviceBean, ATOnOpenCallBack callBack) {
        // Clears the scan callback so the result goes only to the given open callback. The switch
        // reads the first scanned bean, so a prior scan with at least one match is required. XIMO
        // fields come from that first bean, and NUOPUDUN fields from the bean passed in, whose T
        // must hold a Lock.
        mATOnScanCallBack = null;
        mATOnOpenCallBack = callBack;
        switch (scanBeanList.get(0).getProductType()) {
            case XIMO:
                LibDevModel device = new LibDevModel();
                device.devSn = scanBeanList.get(0).getDevSn();
                device.devMac = scanBeanList.get(0).getMac();
                device.devType = scanBeanList.get(0).getDevType();
                device.eKey = scanBeanList.get(0).getKey();
                device.cardno = "123";
                LibDevModel.openDoor(context, device, callback);
                break;
            case NUOPUDUN:
                LopeAPI.get().openLock(deviceBean.getMac(), deviceBean.getKey(), ((Lock) deviceBean.getT()).getFwVersion());
                break;
            default:
                onCalkBalk(-1, "");
                break;
        }
    }


    /**
     * 列表开门
     *
     * @param deviceBean
     * @param callBack
     */
    public void openListLock(DeviceBean deviceBean, ATOnOpenCallBack callBack) {
        mATOnScanCallBack = null;
        mATOnOpenCallBack = callBack;
        // Depends only on the bean passed in, so it works without scan results for XIMO. The
        // NUOPUDUN branch still needs a Lock in T, which the scan in this class sets.
        switch (deviceBean.getProductType()) {
            case XIMO:
                LibDevModel device = new LibDevModel();
                device.devSn = deviceBean.getDevSn();
                device.devMac = deviceBean.getMac();
                device.devType = deviceBean.getDevType();
                device.eKey = deviceBean.getKey();
                device.cardno = "123";
                LibDevModel.openDoor(context, device, callback);
                break;
            case NUOPUDUN:
                LopeAPI.get().openLock(deviceBean.getMac(), deviceBean.getKey(), ((Lock) deviceBean.getT()).getFwVersion());
                break;
            default:
                onCalkBalk(-1, "");
                break;
        }
    }

    /**
     * 接口回调
     *
     * @param state 200：开门成功或扫描到多个设备需用户选择   其他值：失败
     */
    public void onCalkBalk(int state, String type) {
        // Both callbacks are checked. In the shown flows at most one is set, and if neither is set
        // the result is dropped. For example, one scanned XIMO lock that opens leads to the scan
        // callback getting (scanBeanList, 200, "ximo").
        if (mATOnScanCallBack != null) {
            mATOnScanCallBack.onCallBack(scanBeanList, state, type);
        }
        if (mATOnOpenCallBack != null) {
            mATOnOpenCallBack.onCallBack(state);
        }
    }

    @Override
    public void onScanning() {
        LogUtils.d(TAG, "扫描中......");
    }

    @Override
    public void onScanFail(int errCode) {
        // Codes 1 to 3 get log text; any other code returns without logging. No callback is told
        // either way.
        String msg = "";
        switch (errCode) {
            case 1:
                msg = "扫描失败";
                break;
            case 2:
                msg = "蓝牙未开启";
                break;
            case 3:
                msg = "未检测到有权限的门禁设备";
                break;
            default:
                return;
        }
        LogUtils.d(TAG, "扫描失败 " + msg);
    }


    @Override
    public void onScanDetectedImmediately(Lock lock) {
        // LopeAPI's own scan events are only logged; the device list comes from the BluetoothLe
        // scan parsing instead.
        LogUtils.d(TAG, "--扫描到设备：" + JSON.toJSONString(lock));
    }

    @Override
    public void onScanDetectedTogether(List<Lock> locks) {
        LogUtils.d(TAG, "--扫描到" + locks.size() + "个设备");
    }

    @Override
    public void onConnected() {
        LogUtils.d(TAG, "已连接...");
    }

    @Override
    public void onDisconnected() {
        LogUtils.d(TAG, "已断开...");
    }

    /**
     * Access notifications are ignored.
     */
    @Override
    public void onTagAccessNotify(List<Access> list) {
    }

    @Override
    public void onOpenSuccess() {
        // Success reports 200, matching the XIMO mapping, so callers handle both lock types alike.
        onCalkBalk(200, NUOPUDUN);
        LogUtils.d(TAG, "诺普顿开门成功。。。");
    }

    @Override
    public void onOpenFailed(int code) {
        // The SDK's failure code is passed on unchanged with type NUOPUDUN.
        LogUtils.d(TAG, "诺普顿开门失败..." + code);
        onCalkBalk(code, NUOPUDUN);
    }

    @Override
    public void onSetLockSetSuccess() {

    }

    @Override
    public void onSetLockSetFail() {

    }

    /**
     * Gets the scanBeanList field itself, so the list is cleared by the next scan.
     */
    public interface ATOnScanCallBack {
        void onCallBack(List<DeviceBean> list, int state, String type);
    }

    /**
     * Gets only the state: 200 on success, otherwise the SDK's code or -1.
     */
    public interface ATOnOpenCallBack {
        void onCallBack(int state);
    }

    /**
     * Gets 0 from onInitSuccess and 1 from onInitFail.
     */
    public interface ATInitCallBack {
        void onCallBack(int state);
    }

    @Override
    public void onInitSuccess() {
        // Uses the callback stored by initLopeAPI.
        mATInitCallBack.onCallBack(0);
    }

    @Override
    public void onInitFail() {
        LogUtils.d(TAG, "sdk初始化失败...");
        mATInitCallBack.onCallBack(1);
    }
}
