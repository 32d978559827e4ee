/*
 * Connects a web page in a WebView to native Android features through DSBridge: each
 * @JavascriptInterface method takes the page's argument, usually a JSONObject, and answers through
 * a CompletionHandler with JSON built from a map. Calls that finish later (location, contacts, QR
 * scan, Bluetooth) keep their handler in a field, and results are pushed to it from the
 * EventBusUtils listener, a greenrobot EventBus subscriber, or public methods called by the
 * hosting screen. The constructor registers both event channels, and onDestroy unregisters the
 * EventBus subscriber and drops the view. Bluetooth work follows an order: scan, connect, discover
 * services, then discover characteristics, read, write or subscribe, because the later steps and
 * incoming data look the device up in the JsDeviceHelper cache that connect and discovery fill.
 */
package cn.aldevia.tools.manager;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.utils.SystemUtil;
import cn.aldevia.house.HouseBean;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.tools.contract.H5Contract;
import cn.aldevia.tools.events.BLEDeviceEvent;
import cn.aldevia.tools.events.BLEDeviceServiceEvent;
import cn.aldevia.tools.events.Event;
import cn.aldevia.tools.events.EventBusUtils;
import cn.aldevia.tools.events.EventListener;
import cn.aldevia.tools.events.H5ScanQrCodeResultEvent;
import cn.aldevia.tools.events.StringEvent;
import cn.aldevia.tools.helper.bluetooth.BleDevice;
import cn.aldevia.tools.helper.bluetooth.BleDeviceService;
import cn.aldevia.tools.helper.bluetooth.BluetoothHelper;
import cn.aldevia.tools.helper.bluetooth.CharacteristicInfo;
import cn.aldevia.tools.helper.device.JsBleDevice;
import cn.aldevia.tools.helper.device.JsDeviceHelper;
import cn.aldevia.tools.helper.location.LocationHelper;
import cn.aldevia.tools.helper.phone.PhoneHelper;
import cn.aldevia.tools.helper.qrscan.ScanActivity;
import cn.aldevia.tools.helper.share.UMShareHelper;
import cn.aldevia.user.UserInfo;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * One instance serves one H5 view. Each pending-call field holds only the latest handler for its
 * kind of request, so a second request of the same kind replaces the first, and later results go
 * only to the newer call.
 */
public class DsBridgeManager {
    /** The native pages a web page may open through startActivity. */
    private static final List<String> H5_PAGE_CLASSES = Arrays.asList(ScanActivity.class.getName());

    /**
     * Replaced with a new helper on every shareMessage call.
     */
    private UMShareHelper mUMShareHelper;
    private H5Contract.View mH5View;
    /**
     * The isAlways flag from the last getGeoLocation call, or false when the page omitted it.
     * Hosting code reads it through isAlways().
     */
    private boolean mIsAlways;
    /**
     * Kept so that stopLocation can unregister the same callback instance that getGeoLocation gave
     * to LocationHelper.
     */
    private LocationHelper.ILocationUtil mLocationCallback;
    /**
     * Set by getGeoLocation even when null, and exposed through getLocationHandler().
     */
    private CompletionHandler<JSONObject> mLocationHandler;
    /**
     * Completed by setContactsSelectedResult once the hosting screen has the selected contact.
     */
    private CompletionHandler<JSONObject> mContactsHandler;
    /**
     * Completed by onScanResultEvent when a QR scan result is posted on EventBus.
     */
    private CompletionHandler<JSONObject> mQrScanHandler;
    /**
     * Non-null only between listenBluetoothState and stopListenBluetoothState. While it is null,
     * adapter state changes are dropped.
     */
    private CompletionHandler<JSONObject> mBleStateHandler;
    /**
     * Set only when a scan actually starts. bleStopScanDevices clears it so that late scan events
     * are ignored.
     */
    private CompletionHandler<JSONObject> mBleScanHandler;
    /**
     * Receives every later connection state change of cached devices as progress data, not only
     * the change for the device last connected.
     */
    private CompletionHandler<JSONObject> mBleConnectHandler;
    /**
     * Gets read data as progress data from onRecvXDeviceData. A read failure event ends the call
     * with complete().
     */
    private CompletionHandler<JSONObject> mBleReadDataHandler;
    private CompletionHandler<JSONObject> mBleWriteDataHandler;
    /**
     * Cleared by bleUnsubscribe. While it is set, onRecvXDeviceData forwards data only for
     * characteristics BluetoothHelper reports as subscribed.
     */
    private CompletionHandler<JSONObject> mBleSubscribeHandler;

    /**
     * Routes bus events by their type string to the matching callback. Each type handled here is
     * registered in the constructor, and each case casts the event to the class it expects for
     * that type.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void performed(Event event) {
            // A fresh map for each event, so keys from one event never leak into another.
            Map<String, Object> resultMap = new HashMap<>();
            switch (event.getType()) {
                case "ON_BLE_SCAN":           //蓝牙扫描到设备，获取设备列表
                    // onScanXDeviceResult rebuilds the list from BluetoothHelper's full scan
                    // result, so every event re-sends all devices seen so far, not just this one.
                    BleDevice bleDevice = ((BLEDeviceEvent) event).getArgs();
                    onScanXDeviceResult(bleDevice);
                    break;
                // Connection state of a single device changed.
                case "STATUS_BLE_CHANGED":
                    bleDevice = ((BLEDeviceEvent) event).getArgs();
                    onXDeviceStateChange(bleDevice);
                    break;
                case "cn.aldevia.xwebkit.ON_BLE_STATUS_CHANGED":     //蓝牙状态改变，无论是否和设备连接
                    String status = ((StringEvent)event).getArgs();
                    onXBluetoothStateChange(status);
                    break;

                case "com.iworkgo.workgo.GET_SERVICE_LIST":         //获取蓝牙服务
                    List<BluetoothGattService> gattServices = (List<BluetoothGattService>) ((BLEDeviceServiceEvent)event).getArgs();
                    break;

                // Success goes through setProgressData in onRecvXDeviceData, so the read call
                // stays open for further data.
                case "ON_RECV_DATA_SUCCESS":            //收到设备数据
                    bleDevice = ((BLEDeviceEvent) event).getArgs();
                    onRecvXDeviceData(bleDevice);
                    break;

                // Failure ends the read call with complete(), so the page gets nothing more on
                // that call.
                case "ON_RECV_DATA_FAILED":
                    resultMap.put("success", false);
                    resultMap.put("errMsg", "读取失败");
                    if (mBleReadDataHandler != null) {
                        mBleReadDataHandler.complete(new JSONObject(resultMap));
                    }
                    break;

                // Both write outcomes end the write call with complete(). This is the only final
                // answer bleWriteData gets, because that method sends only progress data itself.
                case "ON_WRITE_DATA_FAILED":
                    resultMap.put("success", false);
                    resultMap.put("errMsg", "写入失败");
                    if (mBleWriteDataHandler != null) {
                        mBleWriteDataHandler.complete(new JSONObject(resultMap));
                    }
                    break;
                case "ON_WRITE_DATA_SUCCESS":
                    resultMap.put("success", true);
                    resultMap.put("errMsg", "写入成功");
                    if (mBleWriteDataHandler != null) {
                        mBleWriteDataHandler.complete(new JSONObject(resultMap));
                    }
                    break;

            }
        }
    };

    /**
     * The string keys must match exactly the type strings that the listener's switch tests. The
     * view must stay valid until onDestroy, because most bridge methods use it.
     */
    public DsBridgeManager(H5Contract.View view) {
        mH5View = view;
        EventBusUtils.getInstance().addEventListener("ON_BLE_SCAN", eventListener);
        EventBusUtils.getInstance().addEventListener("cn.aldevia.xwebkit.ON_BLE_STATUS_CHANGED", eventListener);
        EventBusUtils.getInstance().addEventListener("ON_RECV_DATA_SUCCESS", eventListener);
        EventBusUtils.getInstance().addEventListener("ON_RECV_DATA_FAILED", eventListener);
        EventBusUtils.getInstance().addEventListener("ON_WRITE_DATA_SUCCESS", eventListener);
        EventBusUtils.getInstance().addEventListener("ON_WRITE_DATA_FAILED", eventListener);
        EventBusUtils.getInstance().addEventListener("STATUS_BLE_CHANGED", eventListener);
        EventBusUtils.getInstance().addEventListener("com.iworkgo.workgo.GET_SERVICE_LIST", eventListener);

        // greenrobot's register() throws if the same object is already registered, hence the
        // check. The registration is what lets onScanResultEvent receive QR results.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Writes the page's message to the debug log. A null msg would throw a NullPointerException at
     * toString().
     */
    @JavascriptInterface
    public void sendLog(Object msg) {
        String loginfo = "";
        loginfo = msg.toString();
        Log.d("zbj", "sendLog: "+loginfo);
    }

    /**
     * Ignores msg and answers at once with the OS name, the system version and the app version,
     * ending the call.
     */
    @JavascriptInterface
    public void getSystemInfo(Object msg, CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("os", "Android");
        String sysVersion = SystemUtil.getSystemVersion();
        resultMap.put("systemVersion", sysVersion);
        String appVersion = CommonUtil.getVersion(BaseApplication.getInstance().getApplicationContext());
        resultMap.put("appVersion", appVersion);
        handler.complete(new JSONObject(resultMap));
    }

    @JavascriptInterface
    public void getAuth(Object msg, CompletionHandler<Map<String, Object>> handler) {

    }

    /**
     * Expects a JSONObject argument. The finally block sets the title even when the key is
     * missing: {"title":"Home"} sets "Home", and {} logs the JSONException and sets "".
     */
    @JavascriptInterface
    public void navSetTitle(Object msg) {
        String title = "";
        try {
            title = ((JSONObject) msg).getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            mH5View.setTitle(title);
        }
    }

    /**
     * Bridge methods run off the UI thread, and WebView must be used on its own thread, so the
     * work is posted. The method steps back in WebView history when it can and otherwise closes
     * the screen.
     */
    @JavascriptInterface
    public void navGoBack(Object msg) {
        mH5View.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mH5View.getWebView() != null && mH5View.getWebView().canGoBack()) {
                    mH5View.getWebView().goBack();
                } else {
                    mH5View.finishActivity();
                }
            }
        });
    }

    /**
     * Closes the screen directly, without posting to the UI thread and without checking WebView
     * history.
     */
    @JavascriptInterface
    public void navClose(Object msg) {
        mH5View.finishActivity();
    }

    /**
     * Parses msg into a DialogHelper. Only type "loading" has an effect, and only on a
     * BaseActivity host.
     */
    @JavascriptInterface
    public void showNativeDialog(Object msg, CompletionHandler<JSONObject> handler) {
        DialogHelper helper = new DialogHelper(msg);
        helper.showDialog(mH5View.getActivity());
    }

    /**
     * A second DialogHelper is parsed from this call's msg, so the page must send the same type
     * again to hide the dialog.
     */
    @JavascriptInterface
    public void dismissNativeDialog(Object msg, CompletionHandler<JSONObject> handler) {
        DialogHelper helper = new DialogHelper(msg);
        helper.dismissDialog(mH5View.getActivity());
    }

    /**
     * Without a current user, every user field is "". Numeric fields become strings by
     * concatenation, so user id 42 becomes "42".
     */
    @JavascriptInterface
    public void getUserInfo(Object msg, CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap = new HashMap<>();
        UserInfo userInfo = UserInfo.getCurrentUserInfo();

        resultMap.put("userId", userInfo != null ? ("" + userInfo.getUserId()) : "");
        resultMap.put("nickName", userInfo != null ? (userInfo.getNickName()) : "");
        resultMap.put("avatar", userInfo != null ? (userInfo.getAvatarUrl()) : "");
        resultMap.put("sex", userInfo != null ? ("" + userInfo.getGender()) : "");
        resultMap.put("mobile", userInfo != null ? (userInfo.getMobile()) : "");

        HouseBean houseBean = HouseBean.getCurrentHouseBean();

        // House ids are left out entirely when there is no current house, while "address" below is
        // still present as "".
        if (houseBean != null) {
            resultMap.put("projectId", houseBean.getProjectId());
            resultMap.put("areaId", houseBean.getAreaId());
            resultMap.put("buildingId", houseBean.getBuildingId());
            resultMap.put("unitId", houseBean.getUnitId());
            resultMap.put("floorId", houseBean.getFloorId());
            resultMap.put("houseId", houseBean.getId());
        }

        // The token comes from the SDK's user manager, or is "" when no manager exists.
        resultMap.put("token", XLinkSDK.getUserManager() != null ? XLinkSDK.getUserManager().getAccessToken() : "");
        resultMap.put("address", houseBean != null ? (houseBean.getHouseFullName()) : "");
        handler.complete(new JSONObject(resultMap));
    }

    /**
     * Each location fix goes out through setProgressData, so the same page call keeps getting
     * updates until stopLocation.
     */
    @JavascriptInterface
    public void getGeoLocation(Object msg, CompletionHandler<JSONObject> handler) {


        boolean isAlways = false ;
        try {
            // A missing key or non-boolean value logs the error and keeps false.
            isAlways = ((JSONObject) msg).getBoolean("isAlways");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stored before the null check, so the getters reflect this request even when no handler
        // was given.
        mIsAlways = isAlways;
        mLocationHandler = handler;

        // Without a handler there is nobody to send fixes to, so LocationHelper is never started.
        if (handler == null) {
            return;
        }

        mLocationCallback = new LocationHelper.ILocationUtil() {
            @Override
            public void onLocationChanged(double latitude, double longitude) {
                // Uses six decimals with half-up rounding: 31.2304567 becomes "31.230457".
                String lati = String.format("%.6f", latitude);
                String longti = String.format("%.6f", longitude);
                Map<String, Object> map = new HashMap<>();
                map.put("latitude", lati);
                map.put("longitude", longti);
                map.put("description", " ");
                map.put("park", null);
                handler.setProgressData(new JSONObject(map));
            }
        };
        // Passes the activity and the callback to LocationHelper. It replaces the previous
        // callback field, so stopLocation can only remove the newest one.
        LocationHelper.getInstance().initPermission(mH5View.getActivity(), mLocationCallback);
    }

    @JavascriptInterface
    public void stopLocation(Object msg) {

        // Removes the callback stored by the most recent getGeoLocation call.
        LocationHelper.getInstance().unregisterLocationChanged(mLocationCallback);
    }

    /**
     * Reads "phone" ("" when missing) and asks for confirmation before dialling. Cancelling does
     * nothing.
     */
    @JavascriptInterface
    public void phoneCall(Object msg) {
        String phone = "";
        try {
            phone = ((JSONObject) msg).getString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A final copy so that the anonymous listener can capture the number.
        final String phoneNum = phone;
        DialogUtil.alert(mH5View.getActivity(), "打电话", phone, "呼叫", "取消",
                new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog cocoaDialog) {
                        // From API 23 CALL_PHONE is a runtime permission. When it is not granted,
                        // the request uses code 200 and nothing is dialled here, because the
                        // number is not stored for the permission result. Below API 23 the
                        // permission is granted at install, so the call goes straight through.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ActivityCompat.checkSelfPermission(
                                    mH5View.getActivity(),
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(
                                        mH5View.getActivity(),
                                        new String[]{
                                                Manifest.permission.CALL_PHONE
                                        },
                                        200
                                );
                            } else {
                                callPhone(phoneNum);
                            }
                        } else {
                            callPhone(phoneNum);
                        }

                    }
                }, new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog cocoaDialog) {

                    }
                }).show();
    }

    /**
     * Passes the activity and number to PhoneHelper.
     */
    public void callPhone(String phoneNum) {
        PhoneHelper.getInstance().initCallPermission(mH5View.getActivity(), phoneNum);
    }

    @JavascriptInterface
    public void vibrate(Object msg) {
        // The four entries add up to 1000 ms: 100 + 400 + 100 + 400.
        long[] pattern = {100, 400, 100, 400};
        PhoneHelper.getInstance().vibrate(pattern, false);
    }

    /**
     * Only records the handler and starts the contacts permission flow. The answer arrives when
     * hosting code calls setContactsSelectedResult.
     */
    @JavascriptInterface
    public void getContacts(Object msg, CompletionHandler<JSONObject> handler) {
        mContactsHandler = handler;
        PhoneHelper.getInstance().initContactsPermission(mH5View.getActivity());
    }

    /**
     * Ends the pending contacts call with the given map. It does nothing when no contacts call was
     * made.
     */
    public void setContactsSelectedResult(Map<String,String> map) {
        if (mContactsHandler != null) {
            mContactsHandler.complete(new JSONObject(map));
        }
    }

    /**
     * Opens the scan screen. The result comes back as an H5ScanQrCodeResultEvent on EventBus.
     */
    @JavascriptInterface
    public void scanQRCode(Object msg, CompletionHandler<JSONObject> handler) {
        mQrScanHandler = handler;
        ScanActivity.open(mH5View.getActivity());
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. Events arriving with no pending scan
     * call are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResultEvent(H5ScanQrCodeResultEvent event) {

        if (mQrScanHandler != null) {
            Map<String,Object> map = new HashMap<>();
            map.put("result", event.result);
            mQrScanHandler.complete(new JSONObject(map));
        }
    }

    /**
     * Reads the three keys and discards their values. A missing key only logs, and the call always
     * completes with an empty JSON object.
     */
    @JavascriptInterface
    public void createOpenDoorQRCode(Object msg, CompletionHandler<JSONObject> handler) {
        try {
            JSONObject jsonObject = (JSONObject) msg;
            jsonObject.getString("userRoom");
            jsonObject.getLong("startStamp");
            jsonObject.getLong("endStamp");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        handler.complete(new JSONObject(map));
    }

    /**
     * Sends the current adapter state right away. Later changes arrive through the
     * ON_BLE_STATUS_CHANGED event on the same call. A device without a Bluetooth adapter reports
     * "unsupported".
     */
    @JavascriptInterface
    public void listenBluetoothState(Object msg, CompletionHandler<JSONObject> handler) {
        mBleStateHandler = handler;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Map<String, Object> resultMap = new HashMap<>();
        if (bluetoothAdapter == null) {
            resultMap.put("state","unsupported");
        } else {
            if (bluetoothAdapter.isEnabled()) {
                resultMap.put("state","poweredOn");
            } else {
                resultMap.put("state","poweredOff");
            }
        }
        handler.setProgressData(new JSONObject(resultMap));
    }

    @JavascriptInterface
    public void stopListenBluetoothState(Object msg) {
        mBleStateHandler = null;
    }

    /**
     * Checks run in order: Bluetooth enabled first, then permission. The handler is stored only
     * when scanning starts, so a failed attempt leaves any earlier scan handler in place. The
     * status is sent as progress so that device lists can follow on the same call.
     */
    @JavascriptInterface
    public void bleScanDevices(Object msg, CompletionHandler<JSONObject> handler) {
        Map<String, Object> resultMap = new HashMap<>();
        boolean isSuccess;
        String errMsg;
        if (!BluetoothHelper.getInstance().checkBLEEnabled()) {
            isSuccess = false;
            errMsg = "蓝牙没有启动";
        } else  if (!BluetoothHelper.getInstance().checkBLEPermission()) {
            isSuccess = false;
            errMsg = "没有权限";
        } else {
            mBleScanHandler = handler;
            BluetoothHelper.getInstance().startScan();
            isSuccess = true;
            errMsg = "扫描中";
        }
        resultMap.put("success", isSuccess);
        resultMap.put("errMsg", errMsg);
        handler.setProgressData(new JSONObject(resultMap));
    }

    @JavascriptInterface
    public void bleStopScanDevices(Object msg) {
        BluetoothHelper.getInstance().stopScan();
        mBleScanHandler = null;
    }

    /**
     * Builds one JSON entry per scanned device. The name falls back to the MAC address when the
     * device reports none. State 1 counts as connected, and only the first advertised UUID is
     * sent. Example: an unnamed device with state 0 is sent with its address as its name and
     * connected false.
     */
    private void onScanXDeviceResult(BleDevice bleDevice) {

        Map<String, BleDevice> bleDeviceList = BluetoothHelper.getInstance().getScanBleResult();
        JSONArray devs = new JSONArray();

        for(String key : bleDeviceList.keySet()){
            BleDevice scannedDevice = bleDeviceList.get(key);
            JsBleDevice jsDevice = new JsBleDevice();

            if (scannedDevice.getDevice().getName() == null) {
                jsDevice.setName(scannedDevice.getDevice().getAddress());
            } else {
                jsDevice.setName(scannedDevice.getDevice().getName());
            }
            jsDevice.setMac(scannedDevice.getDevice().getAddress());
            jsDevice.setConnected(scannedDevice.getState() == 1);
            if (scannedDevice.getDevice().getUuids() != null && scannedDevice.getDevice().getUuids().length > 0) {
                jsDevice.setUuid(scannedDevice.getDevice().getUuids()[0].toString());
            }
            jsDevice.setRssi(scannedDevice.getRssi());
            devs.put(jsDevice.toJSONObject());
        }

        // Reads the field once for the check. When no scan call is pending, the list is built but
        // not sent.
        CompletionHandler<JSONObject> handler = mBleScanHandler;
        if (handler == null) {
            LogUtil.e("mBleScanHandler == null.");
            return;
        }

        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("success", true);
        resultMap.put("errMsg", "扫描成功");
        resultMap.put("devices", devs);
        JSONObject resultJson = new JSONObject(resultMap);

        if (mBleScanHandler != null) {
            mBleScanHandler.setProgressData(resultJson);
        }

    }

    /**
     * Parses msg as a JsBleDevice and caches it before connecting, so that state changes and data
     * for it can be found in JsDeviceHelper. The outcome arrives later through STATUS_BLE_CHANGED
     * events.
     */
    @JavascriptInterface
    public void bleConnectDevice(Object msg, CompletionHandler<JSONObject> handler) {
        JsBleDevice dev = JSONHelper.fromJson(msg.toString(), JsBleDevice.class);
        JsDeviceHelper.getInstance().addDevice(dev);
        mBleConnectHandler = handler;
        BluetoothHelper.getInstance().connectDevice(dev.getMac(), true);

    }

    /**
     * Requests the disconnect only. The resulting state change reaches the connect handler, if one
     * is set.
     */
    @JavascriptInterface
    public void bleDisconnect(Object msg) {
        JsBleDevice dev = JSONHelper.fromJson(msg.toString(), JsBleDevice.class);
        BluetoothHelper.getInstance().disconnectDevice(dev.getMac());
    }

    /**
     * Devices not in the JsDeviceHelper cache are ignored. State 1 marks the cached device
     * connected with success true. Any other state marks it disconnected with success false.
     */
    private void onXDeviceStateChange(BleDevice device) {

        Map<String, Object> resultMap = new HashMap<>();
        JsBleDevice jsDevice = JsDeviceHelper.getInstance().getDevice(device.getDeviceId());
        if (jsDevice == null) {
            return;
        }

        if (device.getState() == 1) { //connected
            jsDevice.setConnected(true);
            resultMap.put("success", true);
        } else {
            jsDevice.setConnected(false);
            resultMap.put("success", false);
        }
        resultMap.put("device", jsDevice.toJSONObject());

        // Sent as progress, so one connect call keeps reporting later changes, including a
        // disconnect.
        if (mBleConnectHandler != null) {
            mBleConnectHandler.setProgressData(new JSONObject(resultMap));
        }
    }

    /**
     * Forwards the status string unchanged as "state". It is dropped while no page is listening.
     */
    private void onXBluetoothStateChange(String status) {
        if (mBleStateHandler == null) {
            return;
        }

        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("state", status);

        mBleStateHandler.setProgressData(new JSONObject(resultMap));
    }

    /**
     * Services come from BluetoothHelper.getSupportedGattServices(), which takes no device
     * argument. The parsed dev only receives them. Example: two services with three and zero
     * characteristics give a services array of length 2, holding arrays of length 3 and 0.
     */
    @JavascriptInterface
    public void bleDiscoverServices(Object msg, CompletionHandler<JSONObject> handler) {
        JsBleDevice dev = JSONHelper.fromJson(msg.toString(), JsBleDevice.class);

        List<BleGattService> gattServices = BluetoothHelper.getInstance().getSupportedGattServices();
        BleDeviceService[] services = new BleDeviceService[gattServices.size()];
        for (int i = 0; i < gattServices.size(); i++) {
            BleDeviceService service = new BleDeviceService();
            service.setUuid(gattServices.get(i).getUUID().toString());
            List<BleGattCharacter> characters = gattServices.get(i).getCharacters();
            // A service whose characteristic list is null keeps its properties unset.
            if (characters != null) {
                CharacteristicInfo[] characteristicInfos = new CharacteristicInfo[characters.size()];
                for (int y = 0; y < characters.size(); y++) {
                    CharacteristicInfo option = new CharacteristicInfo();
                    option.setUuid(characters.get(y).getUuid().toString());
                    option.setProperties(BluetoothHelper.getInstance().getProperties(characters.get(y)));
                    characteristicInfos[y] = option;
                }
                service.setProperties(characteristicInfos);
            }
            services[i] = service;
        }

        dev.setServices(services);
        // Caches dev together with its services. bleDiscoverCharacteristics and onRecvXDeviceData
        // look services up from this cache, so discovery must happen before them.
        JsDeviceHelper.getInstance().addDevice(dev);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("success", true);
        resultMap.put("errMsg", "扫描特征值成功");
        resultMap.put("device", dev.toJSONObject());

        handler.complete(new JSONObject(resultMap));

    }

    @JavascriptInterface
    public void bleStopDiscoverServices(Object msg) {
    }

    /**
     * Discovers nothing new. It finds the cached device by the requested MAC and returns the first
     * cached service whose UUID equals the requested one.
     */
    @JavascriptInterface
    public void bleDiscoverCharacteristics(Object msg, CompletionHandler<JSONObject> handler) {

        JSONObject request = (JSONObject) msg;
        boolean isSuccess = false;
        Map<String, Object> resultMap = new HashMap<>();
        JsBleDevice dev = null;
        BleDeviceService matchedService = null;

        try {
            JsBleDevice requestedDevice = JSONHelper.fromJson(request.getJSONObject("device").toString(), JsBleDevice.class);
            BleDeviceService requestedService = JSONHelper.fromJson(request.getJSONObject("deviceService").toString(), BleDeviceService.class);
            if (requestedDevice != null) {
                dev = JsDeviceHelper.getInstance().getDevice(requestedDevice.getMac());
            }
            if (dev != null && dev.getServices() != null) {
                for (int i=0; i<dev.getServices().length; i++) {
                    // String.equals is case-sensitive, so a UUID that differs only in letter case
                    // does not match.
                    if (requestedService.getUuid().equals(dev.getServices()[i].getUuid())) {
                        matchedService =  dev.getServices()[i];
                        isSuccess = true;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            isSuccess = false;
        }

        // Failure covers a missing key, a device that is not cached, a device without services and
        // a UUID with no match. All of them return success false with null device and service.
        if (isSuccess) {
            resultMap.put("success", true);
            resultMap.put("errMsg", "扫描特征值成功");
            resultMap.put("device", dev.toJSONObject());
            resultMap.put("deviceService", matchedService.toJSONObject());
        } else {
            resultMap.put("success", false);
            resultMap.put("errMsg", "扫描特征值失败");
            resultMap.put("device", null);
            resultMap.put("deviceService", null);
        }

        handler.complete(new JSONObject(resultMap));

    }

    @JavascriptInterface
    public void bleStopDiscoverCharacteristics(Object msg) {
    }

    /**
     * The handler is stored first so that the ON_WRITE_DATA_* events can end this call.
     */
    @JavascriptInterface
    public void bleWriteData(Object msg, CompletionHandler<JSONObject> handler) {

        mBleWriteDataHandler = handler;
        Map<String, Object> resultMap = new HashMap<>();

        try {
            JSONObject request = (JSONObject) msg;
            JsBleDevice dev = JSONHelper.fromJson(request.getJSONObject("device").toString(), JsBleDevice.class);
            BleDeviceService service = JSONHelper.fromJson(request.getJSONObject("deviceService").toString(), BleDeviceService.class);
            CharacteristicInfo characteristic = JSONHelper.fromJson(request.getJSONObject("characteristicInfo").toString(), CharacteristicInfo.class);
            JSONArray data = request.getJSONArray("data");
            StringBuilder dataBuilder = new StringBuilder();

            // Each integer is written in decimal followed by a comma: [1, 2, 255] gives
            // "1,2,255,". An entry getInt cannot convert logs and is skipped, while a numeric
            // string such as "7" is converted.
            for (int i=0; i<data.length(); i++) {
                int value=0;
                try {
                    value = data.getInt(i);
                    dataBuilder.append(value).append(",");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            LogUtil.e(dataBuilder.toString());

            String dataText =dataBuilder.toString();
            String serviceUuid = service.getUuid();
            String characteristicUuid = characteristic.getUuid();

            BluetoothHelper.getInstance().writeData(dev.getMac(), serviceUuid, characteristicUuid, dataText);
            // Progress only reports that the write started and carries no "success" key. The final
            // result comes from the write events.
            resultMap.put("errMsg", "开始写入");
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key is reported as progress, so the call stays open even though nothing
            // was written.
            resultMap.put("success", false);
            resultMap.put("errMsg", "写入失败 ：" + e.getMessage());
        }

        handler.setProgressData(new JSONObject(resultMap));
    }

    /**
     * The read result arrives later: data through onRecvXDeviceData as progress, failure through
     * ON_RECV_DATA_FAILED with complete().
     */
    @JavascriptInterface
    public void bleReadData(Object msg, CompletionHandler<JSONObject> handler) {

        mBleReadDataHandler = handler;
        Map<String, Object> resultMap = new HashMap<>();

        try {
            JSONObject request = (JSONObject) msg;
            JsBleDevice dev = JSONHelper.fromJson(request.getJSONObject("device").toString(), JsBleDevice.class);
            BleDeviceService service = JSONHelper.fromJson(request.getJSONObject("deviceService").toString(), BleDeviceService.class);
            CharacteristicInfo characteristic = JSONHelper.fromJson(request.getJSONObject("characteristicInfo").toString(), CharacteristicInfo.class);

            BluetoothHelper.getInstance().readData(dev.getMac(), service.getUuid(), characteristic.getUuid());
            resultMap.put("errMsg", "开始读取");
        } catch (JSONException e) {
            e.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("errMsg", "读取失败");
        }

        handler.setProgressData(new JSONObject(resultMap));
    }

    /**
     * Success is reported as soon as subscribeDevice returns, before any notification arrives.
     * Notifications reach this handler through onRecvXDeviceData.
     */
    @JavascriptInterface
    public void bleSubscribe(Object msg, CompletionHandler<JSONObject> handler) {

        mBleSubscribeHandler = handler;
        Map<String, Object> resultMap = new HashMap<>();

        try {
            JSONObject request = (JSONObject) msg;
            JsBleDevice dev = JSONHelper.fromJson(request.getJSONObject("device").toString(), JsBleDevice.class);
            BleDeviceService service = JSONHelper.fromJson(request.getJSONObject("deviceService").toString(), BleDeviceService.class);
            CharacteristicInfo characteristic = JSONHelper.fromJson(request.getJSONObject("characteristicInfo").toString(), CharacteristicInfo.class);

            BluetoothHelper.getInstance().subscribeDevice(dev.getMac(),service.getUuid(),characteristic.getUuid());
            resultMap.put("success", true);
            resultMap.put("errMsg", "订阅成功");
        } catch (JSONException e) {
            e.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("errMsg", "订阅失败");
        }

        handler.setProgressData(new JSONObject(resultMap));
    }

    @JavascriptInterface
    public void bleUnsubscribe(Object msg) {
        // Cleared before parsing, so notifications stop being forwarded even when the request is
        // malformed.
        mBleSubscribeHandler = null;
        try {
            JSONObject request = (JSONObject) msg;
            JsBleDevice dev = JSONHelper.fromJson(request.getJSONObject("device").toString(), JsBleDevice.class);
            BleDeviceService service = JSONHelper.fromJson(request.getJSONObject("deviceService").toString(), BleDeviceService.class);
            CharacteristicInfo characteristic = JSONHelper.fromJson(request.getJSONObject("characteristicInfo").toString(), CharacteristicInfo.class);

            BluetoothHelper.getInstance().unSubscribeDevice(dev.getMac(),service.getUuid(),characteristic.getUuid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes the device and its services were cached by discovery. The service found by UUID is
     * used directly to look up the characteristic.
     */
    private void onRecvXDeviceData(BleDevice bleDevice) {

        JsBleDevice dev = JsDeviceHelper.getInstance().getDevice(bleDevice.getDeviceId());
        if (dev == null) {
            LogUtil.e( "jsBleDevice==null");
            return;
        }

        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("device", dev.toJSONObject());

        String serviceUUid = bleDevice.getDataFromServiceUUid();
        String charUUid = bleDevice.getDataFromCharUUid();

        BleDeviceService service = dev.getBleDeviceServiceFromUUid(serviceUUid);

        resultMap.put("service", service.toJSONObject());
        resultMap.put("char",service.getCharacteristicInfoFromUUid(charUUid).toJSONObject());

        if (bleDevice.getData() != null) {
            LogUtil.d("zbj", "onRecvXDeviceData : "+ CommonUtil.getHexBinString(bleDevice.getData()));
            final JSONArray jsonArray = new JSONArray();
            for (int i=0;i<bleDevice.getData().length;i++) {
                // Java bytes are signed, so & 0xff maps them to 0–255: byte -1 becomes 255, and
                // 127 stays 127.
                jsonArray.put(bleDevice.getData()[i] & 0xff);
            }
            // The "data" key is left out when the device event carries no data.
            resultMap.put("data",jsonArray);
        }

        resultMap.put("success", true);
        resultMap.put("errMsg", "读取成功");

        // The same payload goes to the read call and, for a subscribed characteristic, also to the
        // subscribe call. One incoming packet can therefore reach both.
        if (mBleReadDataHandler != null) {
            mBleReadDataHandler.setProgressData(new JSONObject(resultMap));
        }

        if (mBleSubscribeHandler != null) {
            if (BluetoothHelper.getInstance().isSubscribeCharUUID(charUUid)) {
                mBleSubscribeHandler.setProgressData(new JSONObject(resultMap));
            }
        }

    }

    /**
     * Passes the raw msg text to the share helper. Each result from its callback is sent as
     * progress, not with complete().
     */
    @JavascriptInterface
    public void shareMessage(Object msg, final CompletionHandler<JSONObject> handler) {
        mUMShareHelper = new UMShareHelper(mH5View.getActivity());
        mUMShareHelper.shareMessage(msg.toString(), new UMShareHelper.ShareCallback() {
            @Override
            public void onResult(boolean isSuccess, String errMsg) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("success", isSuccess);
                resultMap.put("errMsg", errMsg);
                handler.setProgressData(new JSONObject(resultMap));
            }
        });
    }

    /**
     * Only names in H5_PAGE_CLASSES pass. Any other name raises ClassNotFoundException, whose
     * message is that name, and the page gets success false with that name as errMsg.
     */
    @JavascriptInterface
    public void startActivity(Object msg, final CompletionHandler<JSONObject> handler) {

        Map<String, Object> resultMap = new HashMap<>();
        try {
            JSONObject request = (JSONObject) msg;
            String className = request.getString("className");
            if (!H5_PAGE_CLASSES.contains(className)) {
                throw new ClassNotFoundException(className);
            }
            Class<?> cls = Class.forName(className);

            // The screen is started from the application context rather than an activity, which
            // Android allows only with FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(BaseApplication.getInstance().getApplicationContext(), cls);
            Bundle bundle = new Bundle();
            // "params" is required. When it is missing, the JSONException reports failure even for
            // an allowed class.
            String params = request.getString("params");
            bundle.putString("params",params);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().getApplicationContext().startActivity(intent);
            resultMap.put("success", true);
            resultMap.put("errMsg", "跳转成功");
            handler.complete(new JSONObject(resultMap));
        } catch (ClassNotFoundException | JSONException e) {
            e.printStackTrace();
            resultMap.put("success", false);
            resultMap.put("errMsg", e.getMessage());
            handler.complete(new JSONObject(resultMap));
        }
    }

    /**
     * Reads the page's dialog request with opt* calls, so missing keys give "", null and false.
     * When msg is not a JSONObject, the ClassCastException leaves type null and the request counts
     * as invalid.
     */
    private static class DialogHelper {
        String type = null;
        JSONObject params = null;
        boolean uncancelable;

        DialogHelper(Object msg) {
            try {
                JSONObject obj = (JSONObject) msg;
                this.type = obj.optString("type");
                this.params = obj.optJSONObject("params");
                this.uncancelable = obj.optBoolean("uncancelable");
            } catch (ClassCastException e) {
                // ignored
            }
        }

        /**
         * False for a null or empty type, which turns show and dismiss into no-ops.
         */
        boolean isValidDialog() {
            return !TextUtils.isEmpty(type);
        }

        /**
         * The cancelable flag is the inverse of uncancelable:
         * {"type":"loading","uncancelable":true} calls showLoading(false).
         */
        void showDialog(Activity act) {
            if (isValidDialog()) {
                switch (type) {
                    case "loading":
                        if (act instanceof BaseActivity) {
                            ((BaseActivity) act).showLoading(!uncancelable);
                        }
                        break;
                }
            }
        }

        /**
         * Hides the loading indicator only for type "loading" on a BaseActivity host.
         */
        void dismissDialog(Activity act) {
            if (isValidDialog()) {
                switch (type) {
                    case "loading":
                        if (act instanceof BaseActivity) {
                            ((BaseActivity) act).hideLoading();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Accessors for the hosting screen. They return whatever the latest getGeoLocation and
     * getContacts calls stored, which may be null.
     */
    public boolean isAlways() {
        return mIsAlways;
    }

    public CompletionHandler<JSONObject> getLocationHandler() {
        return mLocationHandler;
    }

    public CompletionHandler<JSONObject> getContactsHandler() {
        return mContactsHandler;
    }

    /**
     * Once this runs, mH5View is null, so bridge methods that use the view must not be called
     * afterwards. Unregistering from EventBus stops QR scan results from reaching this object.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mH5View = null;
    }
}
