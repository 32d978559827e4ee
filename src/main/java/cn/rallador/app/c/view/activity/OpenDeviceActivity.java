/*
 * Runs a single Bluetooth door-unlock screen. It checks for Bluetooth hardware, the runtime
 * permissions and the adapter switch, then loads the door list from ConfigStore or the server,
 * initializes BleSdk, scans, matches scanned MACs against the door list and opens the first match.
 * State shared across the asynchronous callbacks lives in fields: processStr collects a
 * "--"-separated trace of every step, tempDoor and mLocks hold matched doors and scanned devices,
 * and isOpening tells the open callbacks whether this screen started the open. Failures set the
 * failed UI state and usually send a report built by processToJsonString, while a second scan
 * match hands off to GateListActivity.
 */
package cn.rallador.app.c.view.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallador.app.c.R;
import cn.rallador.app.c.bean.BleErrorCode;
import cn.rallador.app.c.bluetooth.ApiLevelHelper;
import cn.rallador.app.c.bluetooth.LocationUtils;
import cn.rallador.app.c.dto.BluetoothDoorBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.OpenDoorTempDto;
import cn.rallador.app.c.manager.AdManager;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netreq.VisitedBluetoothDoorReq;
import cn.rallador.app.c.netresp.AdConfigResp;
import cn.rallador.app.c.netresp.BluetoothDoorResp;
import cn.rallador.app.c.netresp.QrCodeResp;
import cn.rallador.app.c.utils.DateUtil;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.wdget.AdPopDialog;
import cn.rallador.app.c.view.wdget.QrCodePopDialog;

import com.alibaba.fastjson.JSON;
import com.example.blesdk.BleSdk;
import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.widget.dialog.CommonDialog;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BleSdk.ScanCallback so that BleSdk.scanDevice can deliver per-device onScanDevice
 * calls and list-based onScanResult calls to this activity.
 */
public class OpenDeviceActivity extends Activity implements BleSdk.ScanCallback {

    private static final String TAG = "bluetooth";
    /**
     * Response code of the door-list request, kept as a string. It starts at "-1" unless the
     * launching intent supplies "code", and getBluetoothDoors compares it to "200" to tell an
     * empty list the server confirmed apart from one that was never fetched.
     */
    private String code = "-1";
    /**
     * Set to true once getBluetoothDoorsApi receives any success or failure callback. After that,
     * later calls to that method return without sending a request, so a scan failure with code 1
     * does not refetch a second time.
     */
    private boolean flag = false;
    /**
     * 开门中
     */
    private static final int STATE_DOOR_OPENING = 1;

    /**
     * 开门成功
     */
    private static final int STATE_DOOR_OPEN_SUCCESS = 0;

    /**
     * 开门失败
     */
    private static final int STATE_DOOR_OPEN_FAILED = -1;
    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call, so
     * setDoorState must not run earlier.
     */
    @BindView(R.id.iv_open_gate_state)
    ImageView ivGateState;

    @BindView(R.id.iv_open_gate_finish)
    ImageView gateFinish;

    @BindView(R.id.tv_open_gate_state)
    TextView tvGateState;

    @BindView(R.id.tv_open_gate_qrcode)
    TextView tvQrCode;

    @BindView(R.id.tv_open_gate_retry)
    TextView tvGateRetry;

    /**
     * Container that startAnim pulses while the screen is in the opening state.
     */
    @BindView(R.id.rl_open_gate)
    RelativeLayout mRvCenter;

    private Context mContext;

    /**
     * Assigned in bluetoothActionStart. Null there means the device has no Bluetooth adapter, and
     * that path finishes the activity.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Three states matter here: null means not loaded yet and triggers a server fetch, empty means
     * loaded with no doors, and non-empty lets BLE initialization start.
     */
    private List<BluetoothDoorBean> doors;

    /**
     * 请求操作蓝牙
     */
    private static final int REQUEST_OP_BLUETOOTH = 0x1;
    /**
     * Request code for the runtime permission dialog (0x64 is 100). onRequestPermissionsResult
     * ignores results that carry any other code.
     */
    private static final int REQUEST_PERMISSION_CODE = 0x64;
    /**
     * Used only for initSDK. Scanning, stopping and opening go through BleSdk's static methods.
     */
    private BleSdk bleSdk;
    /**
     * Trace of the unlock attempt. Some failure paths replace it with just the failure reason, and
     * it is sent as "remarks" in every report and passed on to GateListActivity.
     */
    private StringBuilder processStr;
    /**
     * Fixed in onCreate and reported as appVersion by processToJsonString.
     */
    private String version;

    private QrCodeResp qrCodeResp;
    /**
     * Starts as the cached QR door code from ConfigStore and is replaced by a successful
     * getQrCodeInfo response.
     */
    private QrCodeResp.QrCodeBean qrCodeBean;

    /**
     * All four must be granted, because hasAllPermission fails on the first denial, and all four
     * are requested together on API 23 and above.
     */
    private String[] permissions = new String[]{
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * 扫描设备持续时间
     */
    private int mScanDuration = 10 * 1000;

    /**
     * Scanned devices that matched a door in onScanDevice, plus every device from onScanResult.
     * startScan clears it after a successful start, and a failed start leaves it untouched.
     */
    private List<BleSdk.ScanDevice> mLocks = new ArrayList<>();
    private AnimatorSet animatorSetsuofang;
    /**
     * Only openGate sets this, and nothing in this class sets it back to false. Until openGate
     * runs, the open callbacks post EventBus events instead of updating this screen.
     */
    private boolean isOpening = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gate);
        overridePendingTransition(R.anim.slide_in_bottom_fast, R.anim.no_slide);
        ButterKnife.bind(this);
        // Registration must be paired with the unregister call in onDestroy. onMessage only
        // receives events while the activity is registered.
        EventBus.getDefault().register(this);
        // May be null when nothing is cached yet, which sends getBluetoothDoors to the server
        // request.
        doors = ConfigStore.getInstance().getDoors();
        mContext = this;
        version = "1.1.22 20210715041040";
        // A non-empty "processStr" extra continues an existing trace and also takes "code" from
        // the same intent. Otherwise the trace starts empty and code stays "-1".
        if (getIntent() != null && getIntent().getStringExtra("processStr") != null
                && !getIntent().getStringExtra("processStr").isEmpty()) {
            processStr = new StringBuilder(getIntent().getStringExtra("processStr"));
            code = getIntent().getStringExtra("code");
        } else {
            processStr = new StringBuilder("");
        }
        // Views are bound and processStr is non-null by this point, and both are required because
        // the flow writes to them right away.
        bluetoothActionStart();

        //二维码开门URL
        qrCodeBean = ConfigStore.getInstance().getQrCodeOpenDoor();
        // The QR entry is visible only when a cached QR code string is non-empty. An EventBus
        // message of type 81 can show it later.
        if (qrCodeBean != null && qrCodeBean.getQrcode() != null && !TextUtils.isEmpty(qrCodeBean.getQrcode())) {
            tvQrCode.setVisibility(View.VISIBLE);
        } else {
            tvQrCode.setVisibility(View.GONE);
        }
    }

    /**
     * 判断蓝牙是否开启
     */
    private boolean isBluetoothOpened() {
        // A device without Bluetooth hardware returns a null adapter, and that counts as not
        // opened.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        } else {
            return bluetoothAdapter.isEnabled();
        }
    }

    /**
     * 请求操作蓝牙
     */
    private void openBluetooth(Activity activity, int requestCode) {
        // The dialog cannot be cancelled by back or outside touch, so the user must choose one of
        // the two buttons.
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("蓝牙未开启");
        commonDialog.setContent("请确认开启蓝牙");
        commonDialog.setCancel("取消");
        commonDialog.setConfirm("开启");
        commonDialog.setCancelable(false);
        commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
                // Cancelling ends the attempt: the trace is replaced by the reason, a failure is
                // reported with no lock type (-1), and the screen closes.
                setDoorState(-1, "蓝牙未开启");
                processStr = new StringBuilder("蓝牙未开启");
                reportOpenedDoorFail("蓝牙未开启", -1);
                finish();
            }

            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The system enable prompt returns to onActivityResult with this requestCode,
                // which decides whether to continue or give up.
                activity.startActivityForResult(intent, requestCode);
            }
        });
        commonDialog.show();
    }

    private void bluetoothActionStart() {
        // The location note is added when location services are on, or below API 24 where no
        // location check applies. Otherwise nothing is added and the flow continues anyway.
        if (LocationUtils.isOpenLocService(this) || !ApiLevelHelper.isAtLeast(Build.VERSION_CODES.N)) {
            processStr.append("--已打开位置权限");
        }
        // Checks run in a fixed order: hardware support, then permissions, then the adapter
        // switch. Only when all three pass does loading the door list begin.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {  // 支持蓝牙
            if (hasAllPermission()) {   // 拥有所有的蓝牙权限
                //权限都有，开启蓝牙开关
                if (isBluetoothOpened()) {
                    processStr.append("--已打开蓝牙权限");
                    getBluetoothDoors();
                } else {
                    openBluetooth(this, REQUEST_OP_BLUETOOTH);
                }
            } else {
                // Below API 23 no request is made here, so the flow stops at this point without a
                // message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissions, REQUEST_PERMISSION_CODE);
                }
            }
        } else {
            // The trace is replaced rather than appended, so the report holds only this reason.
            processStr = new StringBuilder("当前设备不支持蓝牙功能");
            reportOpenedDoorFail("当前设备不支持蓝牙功能!", -1);
            ToastUtils.showNormalShortToast("当前设备不支持蓝牙功能!");
            finish();
        }
    }

    /**
     * 初始化
     */
    private void initBle() {
        bleSdk = new BleSdk();

        // A result of 0 means success and starts scanning. Any other value shows C001 and reports
        // the failure with no lock type.
        bleSdk.initSDK(this, "YOUR_BLE_SDK_APP_KEY", new BleSdk.initCallback() {
            @Override
            public void oninitResult(int i) {
                if (i == 0) {
                    Log.d(TAG, "init success!");
                    processStr.append("--sdk初始化成功");
                    startScan();
                } else {
                    setDoorState(-1, "C001:请退出开门界面后，再试一次");
                    processStr.append("--C001:蓝牙初始化失败");
                    reportOpenedDoorFail("C001:蓝牙初始化失败", -1);
                }
            }
        });

    }

    /**
     * 处理蓝牙事件
     */
    private void getBluetoothDoors() {
        // The opening state and its animation are shown before the door list is known. Each
        // failure branch below then switches to the failed state.
        setDoorState(STATE_DOOR_OPENING, null);
        if (doors != null) {
            if (doors.size() > 0) {
                initBle();
            } else {
                // An empty list without a confirmed 200 (for example "-1", or a cached empty list
                // saved after a 510) shows A003 and sends no report. A confirmed 200 reports A001.
                if (!code.equals("200")) {
                    processStr.append("A003:获取门禁列表超时");
                    setDoorState(-1, "A003:请退出开门界面后，再试一次");
                } else {
                    processStr = new StringBuilder("A001:用户房产没有蓝牙权限");
                    reportOpenedDoorFail("A001:用户房产没有蓝牙权限", -1);
                    setDoorState(-1, "A001:请联系管家为您开通蓝牙权限");
                }
            }
        } else {
            getBluetoothDoorsApi();
        }
    }

    /**
     * 获取蓝牙门禁列表
     */
    private void getBluetoothDoorsApi() {
        // When offline, the method returns before flag is set, so a later call can still send the
        // request.
        if (!DeviceUtils.isNetworkConnected()) {
            ToastUtils.showThreadToast("网络异常");
            runOnUiThread(() -> setDoorState(-1, "网络异常"));
            return;
        }

        if (flag) return;
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNetREST.get(NetResource.URL_GET_MY_BLUETOOTH_DOORS, NetResource.getCommonHeader(new HashMap<>()), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long current, long max, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long current, long max, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                flag = true;
                // The body is read on the callback thread, and only the parsing and view updates
                // are posted to the UI thread.
                final String body = FileUtils.readInputSteam(response.getBody());
                LogUtils.d(TAG, "resp:" + body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errMsg = null;
                        // An empty or non-JSON body leaves errMsg null, so the failed state is
                        // shown with a null message.
                        if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                            BluetoothDoorResp bluetoothDoorResp = JSON.parseObject(body, BluetoothDoorResp.class);
                            code = "" + bluetoothDoorResp.getCode();
                            // Only a 200 with at least one door continues. It starts BLE, caches
                            // the list and returns early to skip the failure state below.
                            if (bluetoothDoorResp.getCode() == 200) {
                                if (bluetoothDoorResp.getData() != null && bluetoothDoorResp.getData().size() > 0) {
                                    doors = bluetoothDoorResp.getData();
                                    initBle();
                                    ConfigStore.getInstance().saveDoors(doors);
                                    return;
                                } else {
                                    errMsg = "A001:请联系管家为您开通蓝牙权限";
                                    // Caching an empty list makes the next launch take the
                                    // empty-list branch of getBluetoothDoors instead of calling
                                    // the server.
                                    ConfigStore.getInstance().saveDoors(new ArrayList<BluetoothDoorBean>());
                                }
                            } else if (bluetoothDoorResp.getCode() == 510) {
                                errMsg = "A003:请退出开门界面后，再试一次";
                                ConfigStore.getInstance().saveDoors(new ArrayList<BluetoothDoorBean>());
                            } else {
                                // Codes other than 200 and 510 leave the cached door list
                                // unchanged.
                                errMsg = "您还未开通智能门禁开门权限哦";
                            }
                        }
                        setDoorState(-1, errMsg);
                        LogUtils.d(TAG, "no doors!");
                    }
                });
            }

            @Override
            public void onFailed(XEngineNetRequest request, String errMsg) {
                flag = true;
                runOnUiThread(() -> setDoorState(-1, "网络异常"));
            }
        });
    }

    /**
     * 上报开门失败日志
     *
     * @param reason 失败原因
     */
    private void reportOpenedDoorFail(String reason, int bletype) {
        VisitedBluetoothDoorReq visitedBluetoothDoorReq = new VisitedBluetoothDoorReq();
        // Result 1 marks a failure and 0 a success, matching the "1" and "0" passed as the result
        // to processToJsonString in this class.
        visitedBluetoothDoorReq.setResult(1);
        visitedBluetoothDoorReq.setReason(reason);
        visitedBluetoothDoorReq.setLocation(DeviceUtils.isLocationOpen(this));
        visitedBluetoothDoorReq.setGps(DeviceUtils.isGPSOpen(this));
        visitedBluetoothDoorReq.setOsVersion(DeviceUtils.getSystemVersion());
        visitedBluetoothDoorReq.setPhoneModel(DeviceUtils.getSystemModel());
        visitedBluetoothDoorReq.setOpenTime(DateUtil.getCurrentDate());
        if (processStr != null) {
            // Passing false as the first argument leaves all door fields empty, because no door is
            // known on these failure paths.
            String processString = processToJsonString(false, reason, processStr.toString(), "1", bletype);
            visitedBluetoothDoorReq.setProcess(processString);
        }
        reportOpenedDoor(visitedBluetoothDoorReq);
    }

    /**
     * 上报开门日志
     */
    private void reportOpenedDoor(VisitedBluetoothDoorReq visitedBluetoothDoorReq) {
        // The report is sent once. Its outcome is only logged, with no retry and no change to the
        // UI.
        Log.i(TAG, visitedBluetoothDoorReq.getProcess());
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNetREST.post(NetResource.URL_REPORT_VISITED_DOOR,
                NetResource.getCommonHeader(new HashMap<>()), null,
                JSON.toJSONString(visitedBluetoothDoorReq), new IXEngineNetProtocolCallback() {
                    @Override
                    public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long current, long total, boolean done) {
                    }

                    @Override
                    public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long current, long total, boolean done) {
                    }

                    @Override
                    public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {
                        Log.i(TAG, "蓝牙开门日志上报成功");
                    }

                    @Override
                    public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                        Log.i(TAG, "蓝牙开门日志上报失败");
                    }
                });
    }

    /**
     * 判断对应Api权限是否通过
     */
    private boolean hasAllPermission() {
        // Returns false on the first denied permission, so any single denial makes the whole check
        // fail.
        for (int i = 0; i < permissions.length; i++) {
            if (checkCallingOrSelfPermission(permissions[i]) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 开始扫描附近设备，手机当前需要打开（蓝牙 和  位置权限）
     */
    private void startScan() {
        Log.i(TAG, "开始扫描");
        // The scan result comes back through onScanDevice and onScanResult, which this activity
        // implements.
        int back = BleSdk.scanDevice(this, true, mScanDuration, this);
        Log.i(TAG, back + "");
        // Any result other than SUCCESS means no scan started (-112 scanning too often, -107 busy,
        // -100 no Bluetooth, -123 no location permission, -1). The failure is shown and reported
        // and the collected devices are kept.
        if (back != BleSdk.SUCCESS) {
            onScanFail(back);
            return;
        }
        // Clearing happens only after a successful start, so matches from an earlier attempt (for
        // example after "retry") do not mix with this scan.
        mLocks.clear();
        tempDoor.clear();
        processStr.append("--开始扫描设备");
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        BleSdk.stopScan(this);
    }

    /**
     * 调用SDK提供的方法进行开门，目前支持两种门禁解锁
     *
     * @param tempDoor 匹配到的门禁信息
     * @param tempLock 扫描到的设备
     */
    private void openGate(List<BluetoothDoorBean> tempDoor, List<BleSdk.ScanDevice> tempLock) {
        // From here on the open callbacks update this screen and send reports instead of posting
        // EventBus events.
        isOpening = true;
        setDoorState(STATE_DOOR_OPENING, null);
        // Only the first door and first lock are used, so the caller must pass non-empty lists
        // whose first entries belong together, as onScanDevice adds them in pairs.
        processStr.append("--执行开门操作:name=" + tempDoor.get(0).getEquipment_name() + "," +
                "MAC=" + tempDoor.get(0).getMac());
        Log.i(TAG, "执行开门操作");
        if (tempLock != null && tempDoor != null) {
            JSONObject jsonObject = new JSONObject();
            // The lock's type picks the payload: type 1 sends devSn, devMac, appEkey and KeyType,
            // and any other type sends only Mac and Key. A null devSn is sent as the string
            // "null".
            if (tempLock.get(0).getType() == 1) {
                Log.i(TAG, "执行开门操作-西墨");
                try {
                    jsonObject.put("devSn", tempLock.get(0).getDevSn() == null ? "null" : tempLock.get(0).getDevSn());
                    jsonObject.put("devMac", tempDoor.get(0).getMac());
                    jsonObject.put("appEkey", tempDoor.get(0).getKey());
                    jsonObject.put("KeyType", tempLock.get(0).getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.i(TAG, "执行开门操作-诺普顿");
                try {
                    jsonObject.put("Mac", tempDoor.get(0).getMac());
                    jsonObject.put("Key", tempDoor.get(0).getKey());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.i(TAG, "开门");
            // The result can come back two ways: the callback reports 0 for success and any other
            // value for failure, and a non-zero return value means the call failed at once.
            int ret = BleSdk.openDoor(this, jsonObject, new BleSdk.OpenCallback() {
                @Override
                public void onOpendoorResult(int bleType, int i) {
                    if (i == 0) {
                        onOpenSuccess(bleType);
                    } else {
                        onOpenFailed(i, bleType);
                    }
                    Log.i(TAG, "回调成功" + i);
                }
            });
            if (ret != 0) {
                Log.i(TAG, "ret==" + ret);
                // A synchronous failure is reported with the first lock's type, so the failure
                // message and the log use that lock's label.
                onOpenFailed(ret, tempLock.get(0).getType());
            }
        } else {
            // A missing list fails with code 1 and no lock type.
            onOpenFailed(1, -1);
        }
    }

    private void setDoorState(int state, String msg) {
        // Only the three state constants are handled, and any other value changes nothing. msg is
        // shown only in the failed state.
        switch (state) {
            case STATE_DOOR_OPEN_SUCCESS:
                ivGateState.setImageResource(R.mipmap.icon_open_gate_success);
                tvGateState.setText("开门成功");
                stopAnim();
                break;

            case STATE_DOOR_OPENING:
                ivGateState.setImageResource(R.mipmap.icon_open_gate);
                tvGateState.setText("正在开门");
                startAnim();
                break;

            case STATE_DOOR_OPEN_FAILED:
                ivGateState.setImageResource(R.mipmap.icon_open_gate_failed);
                tvGateState.setText("开门失败:" + msg);
                stopAnim();
                break;
        }
    }

    private void startAnim() {
        // Cancelling the previous set first keeps only one pulse running when the opening state is
        // entered more than once.
        if (animatorSetsuofang != null) {
            animatorSetsuofang.cancel();
        }
        animatorSetsuofang = new AnimatorSet();
        // Each axis scales 1 → 0.3 → 1 over 2000 and repeats without end until stopAnim cancels
        // it.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mRvCenter, "scaleX", 1, 0.3f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mRvCenter, "scaleY", 1, 0.3f, 1);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSetsuofang.setDuration(2000);
        animatorSetsuofang.play(scaleX).with(scaleY);
        animatorSetsuofang.start();
    }

    private void stopAnim() {
        if (animatorSetsuofang != null) {
            animatorSetsuofang.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth request is handled here.
        if (requestCode == REQUEST_OP_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                if (isBluetoothOpened()) {
                    getBluetoothDoors();
                } else {
                    // Returning OK while the adapter is still off shows the failure and asks
                    // again, which repeats until Bluetooth is on or the user cancels.
                    setDoorState(STATE_DOOR_OPEN_FAILED, "蓝牙未开启");
                    openBluetooth(this, REQUEST_OP_BLUETOOTH);
                }
            } else {
                // Declining the system prompt takes the same path as cancelling the dialog:
                // report, then close.
                setDoorState(STATE_DOOR_OPEN_FAILED, "蓝牙未开启");
                processStr = new StringBuilder("蓝牙未开启");
                reportOpenedDoorFail("蓝牙未开启", -1);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // The result arrays are ignored and the permissions are checked again. If any is still
            // denied, nothing happens and the screen stays as it is.
            if (hasAllPermission()) {
                //申请的权限都提供了，开启蓝牙开关
                if (isBluetoothOpened()) {
                    getBluetoothDoors();
                } else {
                    openBluetooth(this, REQUEST_OP_BLUETOOTH);
                }
            }
        }
    }

    /**
     * 开门成功回调
     */
    public void onOpenSuccess(int bleType) {
        LogUtils.d(TAG, "lock open success");
        // When this screen did not start the open, the trace is posted as an EventBus message of
        // type 52 instead of updating the UI.
        if (isOpening) {
            processStr.append("--开门成功！");
            setDoorState(STATE_DOOR_OPEN_SUCCESS, null);
            VisitedBluetoothDoorReq visitedBluetoothDoorReq = new VisitedBluetoothDoorReq();
            // The report describes tempDoor's first entry, the same door openGate used.
            visitedBluetoothDoorReq.setEquipment_code(tempDoor.get(0).getEquipment_code());
            visitedBluetoothDoorReq.setMac(tempDoor.get(0).getMac());
            visitedBluetoothDoorReq.setVillage_code(tempDoor.get(0).getVillage_code());
            visitedBluetoothDoorReq.setResult(0);
            visitedBluetoothDoorReq.setReason("");
            visitedBluetoothDoorReq.setLocation(DeviceUtils.isLocationOpen(this));
            visitedBluetoothDoorReq.setGps(DeviceUtils.isGPSOpen(this));
            visitedBluetoothDoorReq.setOsVersion(DeviceUtils.getSystemVersion());
            visitedBluetoothDoorReq.setPhoneModel(DeviceUtils.getSystemModel());
            visitedBluetoothDoorReq.setOpenTime(DateUtil.getCurrentDate());
            String processString = processToJsonString(true, "", processStr.toString(), "0", bleType);
            visitedBluetoothDoorReq.setProcess(processString);
            reportOpenedDoor(visitedBluetoothDoorReq);
            // The ad popup is requested only after a successful open on this screen.
            getPopAdConfig();
        } else {
            EventBus.getDefault().post(new MessageEvent(52, processStr.toString()));
        }
    }

    /**
     * 扫描出错回调
     *
     * @param error: 错误信息，请根据错误信息提示用户
     */
    public void onScanFail(int error) {
        String errMsg;
        String reason;
        // Stays -1 (no lock label) for every code except 4 with scanned devices, which takes the
        // first device's type.
        int type = -1;
        if (error == 1) {
            errMsg = "D001:请靠近门禁设备后，再试一次";
            reason = "D001:扫描失败";
            // Code 1 also asks for the door list again, but that does nothing once flag is set.
            getBluetoothDoorsApi();
        } else if (error == 2) {
            errMsg = "D003:蓝牙未开启";
            reason = "D003:没有打开蓝牙";
        } else if (error == 3 && mLocks.size() == 0) {
            errMsg = "D002:请靠近门禁设备后，再试一次";
            reason = "D002:未检测到有可用的门禁设备";
        } else if (error == 4 && mLocks.size() > 0) {
            errMsg = "E001:请靠近门禁设备后，再试一次";
            reason = "E001:蓝牙设备与门禁列表未匹配";
            type = mLocks.get(0).getType();
        } else if (error == -101) {
            errMsg = "D003:蓝牙未开启";
            reason = "D003=-101:没有打开蓝牙";
        } else if (error == -107) {
            errMsg = "D004:设备正在操作中，稍后再试一次";
            reason = "D004=-107:设备正在操作中";
        } else if (error == -108) {
            errMsg = "D005:请靠近门禁设备后，再试一次";
            reason = "D005=-108:Sec扫描时间单位错误";
        } else if (error == -109) {
            errMsg = "D006:请靠近门禁设备后，再试一次";
            reason = "D006=-109:设备扫描秒数超出范围";
        } else if (error == -112) {
            errMsg = "D007:请靠近门禁设备后，再试一次";
            reason = "D007=-112:使用蓝牙太频繁";
        } else if (error == -100) {
            errMsg = "D008:当前手机不支持蓝牙功能";
            reason = "D008=-100:不支持BLE";
        } else {
            errMsg = "D001:请靠近门禁设备后，再试一次";
            reason = "D001:扫描失败";
        }
        LogUtils.d(TAG, "scan failed " + errMsg);
        setDoorState(STATE_DOOR_OPEN_FAILED, errMsg);
        processStr.append("--扫描失败:reason = " + reason);
        // Every scan failure is shown, added to the trace and reported, including the non-SUCCESS
        // return codes that startScan passes in.
        reportOpenedDoorFail(reason, type);
    }

    /**
     * 开门失败回调
     *
     * @param error: 错误信息，请根据错误信息提示用户
     */
    public void onOpenFailed(int error, int bleType) {
        // The text shown to the user and the reported text both come from BleErrorCode and are
        // keyed by error code and lock type.
        String errMsg = BleErrorCode.getOpenShowMsg(error, bleType);
        String msg = BleErrorCode.getOpenReportMsg(error, bleType);
        // The failure is added to the trace even when this screen did not start the open.
        processStr.append("--开门失败！reason:" + msg);
        if (isOpening) {
            setDoorState(STATE_DOOR_OPEN_FAILED, errMsg);
            VisitedBluetoothDoorReq visitedBluetoothDoorReq = new VisitedBluetoothDoorReq();
            visitedBluetoothDoorReq.setEquipment_code(tempDoor.get(0).getEquipment_code());
            visitedBluetoothDoorReq.setMac(tempDoor.get(0).getMac());
            visitedBluetoothDoorReq.setVillage_code(tempDoor.get(0).getVillage_code());
            visitedBluetoothDoorReq.setResult(1);
            visitedBluetoothDoorReq.setReason(msg);
            visitedBluetoothDoorReq.setLocation(DeviceUtils.isLocationOpen(this));
            visitedBluetoothDoorReq.setGps(DeviceUtils.isGPSOpen(this));
            visitedBluetoothDoorReq.setOsVersion(DeviceUtils.getSystemVersion());
            visitedBluetoothDoorReq.setPhoneModel(DeviceUtils.getSystemModel());
            visitedBluetoothDoorReq.setOpenTime(DateUtil.getCurrentDate());
            String processString = processToJsonString(true, msg, processStr.toString(), "1", bleType);
            visitedBluetoothDoorReq.setProcess(processString);
            reportOpenedDoor(visitedBluetoothDoorReq);
        } else {
            // When this screen did not start the open, only the report message is posted, as an
            // EventBus event of type 53.
            EventBus.getDefault().post(new MessageEvent(53, "code = " + msg));
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The scan is stopped on every exit path that goes through finish, including the close
        // button and EventBus-triggered closes.
        stopScan();
        overridePendingTransition(R.anim.no_slide, R.anim.slide_out_bottom_fast);
    }

    @OnClick({R.id.iv_open_gate_finish, R.id.tv_open_gate_qrcode, R.id.tv_open_gate_retry})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_open_gate_finish:
                stopAnim();
                finish();
                break;
            case R.id.tv_open_gate_qrcode:
                // Utils.isFastClick throttles repeated taps so the QR request is not sent more
                // than once by a quick double tap.
                if (!Utils.isFastClick()) {
                    getQrCodeInfo();
                }
                break;
            case R.id.tv_open_gate_retry:
                // bluetoothActionStart runs before the trace is reset, so anything it appends
                // synchronously (the location or Bluetooth notes) is replaced by the retry marker.
                bluetoothActionStart();
                processStr = new StringBuilder("--点击再试一次");
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onMessage(MessageEvent messageEvent) {
        // Types 17, 18 and 51 close the screen. Type 81 reveals the QR entry, and its view update
        // is posted to the UI thread.
        switch (messageEvent.getType()) {
            case 17:
            case 18:
            case 51:
                finish();
                break;
            case 81:
                runOnUiThread(() -> tvQrCode.setVisibility(View.VISIBLE));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnim();
        // Cancelling the timer keeps a pending delayed open from running after the activity is
        // destroyed.
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a fixed list of three doors. The third sets only key and MAC, so its code and name
     * stay at their defaults.
     */
    private List<BluetoothDoorBean> setData() {
        List<BluetoothDoorBean> datas = new ArrayList<>();
        BluetoothDoorBean bluetoothDoorBean1 = new BluetoothDoorBean();
        bluetoothDoorBean1.setEquipment_code(100001);
        bluetoothDoorBean1.setEquipment_name("测试1");
        bluetoothDoorBean1.setMac("D0:B5:C2:91:DC:E1");
        bluetoothDoorBean1.setKey("YOUR_DOOR_KEY_1");

        BluetoothDoorBean bluetoothDoorBean2 = new BluetoothDoorBean();
        bluetoothDoorBean2.setEquipment_code(100002);
        bluetoothDoorBean2.setEquipment_name("测试2");
        bluetoothDoorBean2.setMac("50:33:8B:6B:08:31");
        bluetoothDoorBean2.setKey("YOUR_DOOR_KEY_2");

        BluetoothDoorBean bluetoothDoorBean3 = new BluetoothDoorBean();
        bluetoothDoorBean3.setKey("YOUR_DOOR_KEY_3");
        bluetoothDoorBean3.setMac("E0:12:18:30:E4:3A");
        datas.add(bluetoothDoorBean1);
        datas.add(bluetoothDoorBean2);
        datas.add(bluetoothDoorBean3);
        return datas;
    }

    public void getQrCodeInfo() {
        // The loading dialog stays up until one of the callbacks below hides it. This request
        // sends null headers, unlike the other calls here that use the common header.
        DialogHelper.showLoadingDialog(this, "请求中...", -1L);
        XEngineNetRESTImpl xEngineNet = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNet.get(NetResource.URL_QR_CODE_OPENDOOR,
                null,
                null,
                new IXEngineNetProtocolCallback() {

                    @Override
                    public void onUploadProgress(XEngineNetRequest xEngineNetRequest, long current, long total, boolean done) {

                    }

                    @Override
                    public void onDownLoadProgress(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse, long current, long total, boolean done) {

                    }

                    @Override
                    public void onSuccess(XEngineNetRequest xEngineNetRequest, XEngineNetResponse xEngineNetResponse) {
                        final String body = FileUtils.readInputSteam(xEngineNetResponse.getBody());
                        if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                            qrCodeResp = JSON.parseObject(body, QrCodeResp.class);
                            // The loading dialog is dismissed on every response and on network
                            // failure. A 200 with data is cached and shown, and a 200 without data
                            // clears the cache.
                            if (qrCodeResp.getCode() == 200) {
                                DialogHelper.hideDialog();
                                if (qrCodeResp.getData() != null) {
                                    qrCodeBean = qrCodeResp.getData();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog is shown only when the returned QR string
                                            // is non-empty. The data is still cached either way.
                                            if (qrCodeBean != null) {
                                                if (qrCodeBean.getQrcode() != null && !TextUtils.isEmpty(qrCodeBean.getQrcode())) {
                                                    QrCodePopDialog qrCodePopDialog = new QrCodePopDialog(OpenDeviceActivity.this, qrCodeBean);
                                                    qrCodePopDialog.setCanceledOnTouchOutside(false);
                                                    qrCodePopDialog.show();
                                                }
                                            }
                                        }
                                    });
                                    // This runs on the callback thread, possibly before the posted
                                    // dialog appears.
                                    ConfigStore.getInstance().saveQrCodeOpenDoor(qrCodeResp.getData());
                                    Log.i("qrcode", "开门页-二维码缓存成功");
                                } else {
                                    ConfigStore.getInstance().clearQrCodeOpenDoor();
                                    Log.i("qrcode", "开门页-二维码缓存失败，mQrCodeOpenDoorBean或qrCodeOpenDoorBeanBaseResp为null");
                                }
                            } else {
                                DialogHelper.hideDialog();
                            }
                        } else {
                            DialogHelper.hideDialog();
                        }
                    }

                    @Override
                    public void onFailed(XEngineNetRequest xEngineNetRequest, String error) {
                        DialogHelper.hideDialog();
                    }
                });
    }


    private void getPopAdConfig() {
        AdManager.getPopAdConfig(
                1L,
                ConfigStore.getInstance().getCurrentProject() != null ? ConfigStore.getInstance().getCurrentProject().getProjectId() : null,
                new AdManager.AdCallback() {
                    @Override
                    public void onAdCallback(boolean success, AdConfigResp resp) {
                        if (success) {
                            if (resp.getCode() == 200) {
                                if (resp.getData() != null && !resp.getData().isEmpty()) {
                                    // Only the first ad is used, and only when its picture string
                                    // is non-empty. The dialog is created on the UI thread.
                                    if (!TextUtils.isEmpty(resp.getData().get(0).getAdvertPicture())) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new AdPopDialog(OpenDeviceActivity.this, resp.getData().get(0)).show();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Reused by every report. Each call puts the same set of keys, so values from an earlier
     * report are always overwritten.
     */
    Map<String, Object> logReportMap = new HashMap<>();

    /**
     * 生成上报的开门过程日志
     *
     * @param flag    是否附带匹配到的门禁信息
     * @param errorCode 失败原因
     * @param process 开门过程
     * @return 日志JSON
     */
    private String processToJsonString(boolean flag, String errorCode, String process, String result, int bletype) {
        // ConfigStore must hold user info, because phone, id and name are read from it on every
        // call.
        logReportMap.put("phoneNumber", ConfigStore.getInstance().getUserInfo().getPhone());
        logReportMap.put("appType", "邻里邦");
        logReportMap.put("appVersion", version);
        // The lock type becomes a label: -1 gives an empty string, 0 gives one vendor label, and
        // any other value gives the second label. For example, the type-1 path in openGate gets
        // the second label.
        logReportMap.put("bleType",
                bletype == -1 ? "" : (bletype == 0 ? "诺普顿" : "西墨")
        );
        logReportMap.put("deviceBrand", "");
        logReportMap.put("result", result);
        logReportMap.put("reason", errorCode);
        logReportMap.put("phoneBrand", DeviceUtils.getPhoneBrand());
        logReportMap.put("phoneModel", DeviceUtils.getSystemModel());
        logReportMap.put("osType", "安卓");
        logReportMap.put("osVersion", DeviceUtils.getSystemVersion());
        // When true, the door fields come from tempDoor's first entry, so it may only be true
        // after a match exists. When false, the same keys are set to empty strings.
        if (flag) {
            logReportMap.put("address", tempDoor.get(0).getEquipment_name());
            logReportMap.put("mac", tempDoor.get(0).getMac());
            logReportMap.put("equipmentCode", tempDoor.get(0).getEquipment_code());
            logReportMap.put("villageCode", tempDoor.get(0).getVillage_code());
            logReportMap.put("villageName", tempDoor.get(0).getVillage_name());
        } else {
            logReportMap.put("address", "");
            logReportMap.put("mac", "");
            logReportMap.put("equipmentCode", "");
            logReportMap.put("villageCode", "");
            logReportMap.put("villageName", "");
        }
        logReportMap.put("userId", ConfigStore.getInstance().getUserInfo().getId());
        logReportMap.put("userName", ConfigStore.getInstance().getUserInfo().getUserName());
        logReportMap.put("userType", "101");
        logReportMap.put("openTime", DateUtil.getCurrentDate());
        logReportMap.put("createTime", "");
        logReportMap.put("remarks", process);
        String json = JSON.toJSONString(logReportMap);

        return json;
    }

    /**
     * Matched doors, kept in the same order as the devices added in onScanDevice so that index 0
     * of both lists is one pair.
     */
    private List<BluetoothDoorBean> tempDoor = new ArrayList<>();
    /**
     * Schedules the delayed open after the first match. It is replaced in onScanDevice after a
     * cancel, because a cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();

    @Override
    public void onScanDevice(final BleSdk.ScanDevice scanDevice) {
        Log.d(TAG, "扫描到==" + scanDevice.toString());
        processStr.append("--扫描到设备:" + JSON.toJSONString(scanDevice));
        // Every door is checked, so a device that matches several doors is added once for each
        // match.
        for (int i = 0; i < doors.size(); i++) {
            if (!TextUtils.isEmpty(scanDevice.getMac()) && !TextUtils.isEmpty(doors.get(i).getMac())) {
                // The scanned MAC is compared with the door MAC converted to upper case, so a
                // scanned MAC in lower case never matches.
                if (scanDevice.getMac().equals(doors.get(i).getMac().toUpperCase())) {
                    tempDoor.add(doors.get(i));
                    mLocks.add(scanDevice);
                    // The count decides the path. For example, with doors A and B: A is seen, size
                    // becomes 1 and a 700 delay starts. If B arrives before it fires, size becomes
                    // 2, the pending open is cancelled and the list screen opens.
                    if (mLocks.size() == 1) {
                        startTimer();
                    } else if (mLocks.size() == 2) {
                        // A cancelled java.util.Timer rejects any later schedule call, so a new
                        // one replaces it for later matches.
                        timer.cancel();
                        timer = new Timer();
                        processStr.append("--扫描到多个设备，跳转列表");
                        Intent intent = new Intent();
                        intent.setClass(this, GateListActivity.class);
                        intent.putExtra("doorList", JSON.toJSONString(tempDoor));
                        intent.putExtra("lockList", JSON.toJSONString(mLocks));
                        intent.putExtra("processStr", processStr.toString());
                        startActivity(intent);
                    } else {
                        // Third and later matches are posted as type 50 events, each carrying that
                        // door and device pair.
                        OpenDoorTempDto dto = new OpenDoorTempDto();
                        dto.setTempDoor(doors.get(i));
                        dto.setTempDevice(scanDevice);
                        EventBus.getDefault().post(new MessageEvent(50, JSON.toJSONString(dto)));
                    }
                }
            }

        }
    }

    @Override
    public void onScanResult(List<BleSdk.ScanDevice> list) {
        Log.d(TAG, "size = " + (list == null ? 0 : list.size()));
        if (list != null && !list.isEmpty()) {
            Log.d(TAG, list.size() + "个设备");
            // The whole list is added on top of devices already added in onScanDevice, and then
            // the matching runs again over all of them.
            mLocks.addAll(list);
            List<BleSdk.ScanDevice> tempLock = new ArrayList<>();
            for (int i = 0; i < doors.size(); i++) {
                for (int k = 0; k < mLocks.size(); k++) {
                    BleSdk.ScanDevice lock = mLocks.get(k);
                    if (!TextUtils.isEmpty(lock.getMac()) && !TextUtils.isEmpty(doors.get(i).getMac())) {
                        if (lock.getMac().equals(doors.get(i).getMac().toUpperCase())) {
                            tempDoor.add(doors.get(i));
                            tempLock.add(lock);
                        }
                    }
                }
            }
            // tempLock is only logged and is not passed on.
            Log.d(TAG, "onScanDetectedTogether: tempLock = " + JSON.toJSONString(tempLock));
            // Failure is reported only when no door has matched at all. Matches keep the flow
            // waiting for the timer or the list screen.
            if (tempDoor.size() == 0) {
                if (mLocks.size() > 0) {
                    onScanFail(4);
                } else {
                    onScanFail(3);
                }
            }
        } else {
            LogUtils.d(TAG, "no device!");
            // A null or empty list reports code 3. If onScanDevice already added devices, code 3
            // falls through to the D001 branch of onScanFail.
            onScanFail(3);
        }
    }

    private void startTimer(){
        TimerTask task = new TimerTask() {
            // The task runs on the timer's thread, so the open is posted to the UI thread, where
            // it updates views.
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The open uses the current first entries of both lists, and the scan is
                        // stopped after the open starts.
                        openGate(tempDoor, mLocks);
                        stopScan();
                    }
                });
            }
        };
        // The 700 delay gives a second match a chance to arrive and send the user to the list
        // screen instead.
        timer.schedule(task, 700);
    }
}
