/*
 * Shows a vertical list of Bluetooth doors received as JSON intent extras, opens the one the user
 * taps through the BLE SDK, and reports every attempt to a server. Door beans and scanned lock
 * devices sit in two parallel lists indexed by the same mPosition, which is set when a row tap
 * arrives as EventBus event 54. openGate checks permissions and whether Bluetooth is on before
 * toOpenDoor builds lock-specific parameters. Every result, whether from the SDK callback or from
 * events 52 and 53, updates the row state, extends the processStr trace and posts a report built
 * by processToJsonString. A successful open also fetches a pop-up ad, and a separate button
 * fetches and caches a QR code for opening doors.
 */
package cn.rallador.app.c.view.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.adapter.GateListAdapter;
import cn.rallador.app.c.dto.BluetoothDoorBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.OpenDoorTempDto;
import cn.rallador.app.c.manager.AdManager;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netreq.VisitedBluetoothDoorReq;
import cn.rallador.app.c.netresp.AdConfigResp;
import cn.rallador.app.c.netresp.QrCodeResp;
import cn.rallador.app.c.utils.DateUtil;
import cn.rallador.app.c.utils.SpacesItemDecorationV;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.wdget.AdPopDialog;
import cn.rallador.app.c.view.wdget.QrCodePopDialog;

import com.alibaba.fastjson.JSON;
import com.example.blesdk.BleSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.DensityUtils;
import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.PermissionsUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GateListActivity extends BaseActivity {
    @BindView(R.id.nav_gate_list)
    XEngineNavBar mNavBar;
    @BindView(R.id.rv_gate_list)
    RecyclerView mRecyclerView;
    private GateListAdapter mAdapter;
    /**
     * Parallel to tempLock: index i of both lists describes the same door, so every addition must
     * touch both lists, as event 50 does, and mPosition indexes both.
     */
    List<BluetoothDoorBean> tempDoor;
    List<BleSdk.ScanDevice> tempLock;
    private BluetoothAdapter bluetoothAdapter;
    private String version;
    private static final String TAG = GateListActivity.class.getSimpleName();
    /**
     * Row of the door being opened. It is set only on a tap (event 54) and read later by the
     * success and failure handlers, so it must stay fixed while isOpening is true.
     */
    private int mPosition;

    private static final int REQUEST_OP_BLUETOOTH = 1;
    /**
     * Readable trace of the current attempt. It is seeded from the intent extra, replaced in
     * openGate, appended to by events and results, and sent as the report's remarks.
     */
    private StringBuilder processStr;
    private String[] permissions = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private PermissionsUtils permissionsUtils = new PermissionsUtils();
    /**
     * Blocks a second open while one is running. It is cleared on success, on failure and on event
     * 55.
     */
    private boolean isOpening = false;//是否正在开门
    //开门二维码
    @BindView(R.id.tv_open_gate_qrcode)
    TextView tvQrCode;
    private QrCodeResp qrCodeResp;
    private QrCodeResp.QrCodeBean qrCodeBean;
    /**
     * Reused across reports. processToJsonString rewrites every key on each call in both branches,
     * so no value carries over from an earlier attempt.
     */
    Map<String, Object> logReportMap = new HashMap<>();
    private Timer timerOverTime = new Timer();//开门超过12秒未收到反馈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        version = "1.1.22 20210715041040";
        initView();

        //开门二维码
        qrCodeBean = ConfigStore.getInstance().getQrCodeOpenDoor();
        // The QR button shows only when a cached QR code with non-empty text exists. A tap still
        // fetches a fresh code from the server.
        if (qrCodeBean == null || qrCodeBean.getQrcode() == null || TextUtils.isEmpty(qrCodeBean.getQrcode())){
            tvQrCode.setVisibility(View.GONE);
        } else {
            tvQrCode.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mNavBar.setLeftTitle("门列表");
        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        // The back arrow closes the page and posts event 51, the same signal onKeyDown sends for
        // the hardware back key.
        mNavBar.getLeftIv().setOnClickListener(v -> {
            finish();
            EventBus.getDefault().post(new MessageEvent(51, null));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Both lists are parsed from intent extras and must line up index by index, because later
        // code reads both at mPosition.
        tempDoor = JSON.parseArray(getIntent().getStringExtra("doorList"), BluetoothDoorBean.class);

        tempLock = JSON.parseArray(getIntent().getStringExtra("lockList"), BleSdk.ScanDevice.class);

        // The processStr extra must be present, because StringBuilder's String constructor does
        // not accept null.
        processStr = new StringBuilder(getIntent().getStringExtra("processStr"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds a 10dp vertical gap between rows, converted to pixels for this screen.
        mRecyclerView.addItemDecoration(new SpacesItemDecorationV(DensityUtils.dipToPixels(this, 10)));
        mAdapter = new GateListAdapter(GateListActivity.this, tempDoor);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gate_list;
    }

    @OnClick({R.id.tv_open_gate_qrcode})
    public void click(View view){
        switch (view.getId()){
            //二维码开门
            case R.id.tv_open_gate_qrcode:
                // Drops repeated taps that come in quick succession. This is on top of the
                // debouncing listener installed by the view binding.
                if (Utils.isFastClick()) {
                    return;
                }
                getQrCodeInfo();
                break;
        }
    }

    //调用二维码(动态开门)接口
    public void getQrCodeInfo() {
        // The loading dialog opened here is hidden on every branch of onSuccess and in onFailed,
        // so it cannot stay on screen.
        DialogHelper.showLoadingDialog(this, "请求中...", -1);
        XEngineNetRESTImpl xEngineNet = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNet.get(NetResource.URL_QR_CODE_OPENDOOR, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long current, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long current, long total, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // The body is parsed only when it is non-empty and a JSON object. Code 200 with
                // data shows and caches the code, code 200 without data clears the cache, and any
                // other code just hides the dialog.
                String body = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)){
                    qrCodeResp = JSON.parseObject(body, QrCodeResp.class);
                    if (qrCodeResp.getCode() == 200){
                        DialogHelper.hideDialog();
                        if (qrCodeResp.getData() !=null) {
                            qrCodeBean = qrCodeResp.getData();

                            // The dialog is created through runOnUiThread because the network
                            // callback's thread is not guaranteed to be the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (qrCodeBean != null){
                                        if (qrCodeBean.getQrcode() != null && !TextUtils.isEmpty(qrCodeBean.getQrcode())){
                                            QrCodePopDialog qrCodePopDialog = new QrCodePopDialog(GateListActivity.this, qrCodeBean);
                                            qrCodePopDialog.setCanceledOnTouchOutside(false);//设置点击空白处是否关闭dialog
                                            qrCodePopDialog.show();
                                        }
                                    }
                                }
                            });
                            //缓存
                            ConfigStore.getInstance().saveQrCodeOpenDoor(qrCodeResp.getData());
                            Log.i("qrcode", "开门页-二维码缓存成功");
                        } else {
                            //避免缓存值一直存在
                            ConfigStore.getInstance().clearQrCodeOpenDoor();
                            Log.i("qrcode", "开门页-二维码缓存失败，mQrCodeOpenDoorBean或qrCodeOpenDoorBeanBaseResp为null");
                        }
                    } else if (qrCodeResp.getCode() == 500){
                        DialogHelper.hideDialog();
                    } else {
                        DialogHelper.hideDialog();
                    }
                } else {
                    DialogHelper.hideDialog();
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String e) {
                DialogHelper.hideDialog();
            }
        });
    }

    @Override
    public void onMessage(MessageEvent messageEvent) {
        super.onMessage(messageEvent);
        switch (messageEvent.getType()) {
            case 50: //接收延时推送来的
                // Event 50 carries a door and its lock device together, so both parallel lists
                // grow by one and stay aligned before the adapter redraws.
                OpenDoorTempDto tempDto = JSON.parseObject(messageEvent.getMsg(), OpenDoorTempDto.class);
                this.tempDoor.add(tempDto.getTempDoor());
                this.tempLock.add(tempDto.getTempDevice());
                mAdapter.setData(tempDoor);
                mAdapter.notifyDataSetChanged();
                processStr.append("--扫描到设备:" + JSON.toJSONString(tempDto));
                break;
            case 54: //点击
                // Event 54 is a row tap. The tapped index comes in the event's position, and it is
                // taken only when no other open is in progress.
                if (Utils.isFastClick()) {
                    return;
                }
                if (isOpening){
                    ToastUtils.showNormalShortToast("其他设备正在开门中，请稍后");
                } else {
                    this.mPosition = messageEvent.getPosition();
                    openGate();
                }
                break;
            case 52: //成功
                // Events 52 and 53 look up the lock type at mPosition. The SDK callback in
                // toOpenDoor passes its own type instead.
                onOpenSuccess(tempLock.get(mPosition).getType());
                break;
            case 53: //失败
                onOpenFailed(messageEvent.getMsg(), tempLock.get(mPosition).getType());
                break;
            case 55: //列表页返回标识
                // Event 55 only clears the busy flag. It sends no report and leaves the row state
                // as it is.
                isOpening = false;
                break;
        }
    }

    /**
     * 判断蓝牙是否开启
     */
    private boolean isBluetoothOpened() {
        // Returns false on a device with no Bluetooth adapter as well as when the adapter is off.
        // Either case sends openGate to the system enable prompt.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {//判断设备是否有蓝牙功能
            return bluetoothAdapter.isEnabled();//判断蓝牙是否打开
        }
        return false;
    }

    /**
     * 打开蓝牙
     */
    private void openBluetooth(Activity activity, int requestCode) {
        // Shows the system prompt to turn Bluetooth on, with REQUEST_OP_BLUETOOTH as the request
        // code. No door is opened by this call, and isOpening stays false, so a later tap can try
        // again.
        Intent openBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(openBtIntent, requestCode);
    }

    /**
     * 开门
     */
    private void openGate() {
        // Steps run in this order: permissions are granted, Bluetooth is on, the busy flag is set,
        // the trace is reset, the SDK is called, and the row is marked 1. If permission is
        // refused, only a toast is shown.
        permissionsUtils.checkPermissions(this, permissions, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                if (!isBluetoothOpened()) {
                    openBluetooth(GateListActivity.this, REQUEST_OP_BLUETOOTH);
                } else {
                    isOpening = true;
                    // Replaces the trace, dropping whatever earlier scan steps it held, so the
                    // report describes only this attempt.
                    processStr = new StringBuilder("--执行开门操作:name=" + tempDoor.get(mPosition).getEquipment_name() + ",MAC=" + tempDoor.get(mPosition).getMac());
                    toOpenDoor(tempDoor, tempLock);
                    notifyDataSetChanged(1);
                }
            }

            @Override
            public void forbidPermissions() {
                ToastUtils.showNormalShortToast("请打开蓝牙权限");
            }
        });
    }

    /**
     * Row states set in this class are 1 while opening, 2 after success and 3 after failure. The
     * state goes onto the bean at mPosition, and the whole list is redrawn.
     */
    private void notifyDataSetChanged(int state) {
        tempDoor.get(mPosition).setState(state);
        mAdapter.notifyDataSetChanged();
    }

    //开门成功
    public void onOpenSuccess(int bleType) {
        processStr.append("--开门成功！");
        isOpening = false;
        notifyDataSetChanged(2);
        if (tempDoor == null) {
            return;
        }
        VisitedBluetoothDoorReq bluetoothDoorReq = new VisitedBluetoothDoorReq();
        bluetoothDoorReq.setEquipment_code(tempDoor.get(mPosition).getEquipment_code());
        bluetoothDoorReq.setMac(tempDoor.get(mPosition).getMac());
        bluetoothDoorReq.setVillage_code(tempDoor.get(mPosition).getVillage_code());
        // Result 0 marks success. The failure path sends 1 together with the reason.
        bluetoothDoorReq.setResult(0);
        bluetoothDoorReq.setLocation(DeviceUtils.isLocationOpen(this));
        bluetoothDoorReq.setGps(DeviceUtils.isGPSOpen(this));
        bluetoothDoorReq.setOsVersion(DeviceUtils.getSystemVersion());
        bluetoothDoorReq.setPhoneModel(DeviceUtils.getSystemModel());
        bluetoothDoorReq.setOpenTime(DateUtil.getCurrentDate());
        // Both success and failure pass isSuccess as true, so the process JSON always carries the
        // door details at mPosition.
        String processString = processToJsonString(true, "", processStr.toString(), "0", bleType);
        bluetoothDoorReq.setProcess(processString);
        reportOpenedDoor(bluetoothDoorReq);

        //开门成功弹广告
        getPopAdConfig();
    }

    public void onOpenFailed(String msg, int bleType) {
        processStr.append("--开门失败！" + "reason:" + msg);
        isOpening = false;
        notifyDataSetChanged(3);
        if (tempDoor == null) {
            return;
        }
        VisitedBluetoothDoorReq bluetoothDoorReq = new VisitedBluetoothDoorReq();
        bluetoothDoorReq.setEquipment_code(tempDoor.get(mPosition).getEquipment_code());
        bluetoothDoorReq.setMac(tempDoor.get(mPosition).getMac());
        bluetoothDoorReq.setVillage_code(tempDoor.get(mPosition).getVillage_code());
        bluetoothDoorReq.setResult(1);
        bluetoothDoorReq.setReason(msg);
        bluetoothDoorReq.setLocation(DeviceUtils.isLocationOpen(this));
        bluetoothDoorReq.setGps(DeviceUtils.isGPSOpen(this));
        bluetoothDoorReq.setOsVersion(DeviceUtils.getSystemVersion());
        bluetoothDoorReq.setPhoneModel(DeviceUtils.getSystemModel());
        bluetoothDoorReq.setOpenTime(DateUtil.getCurrentDate());
        String processString = processToJsonString(true, msg, processStr.toString(), "1", bleType);
        bluetoothDoorReq.setProcess(processString);
        reportOpenedDoor(bluetoothDoorReq);
    }

    //开门日志上报
    private void reportOpenedDoor(VisitedBluetoothDoorReq bluetoothDoorReq) {
        // The report is sent and forgotten: its outcome is only logged and it is never retried.
        Log.i(TAG, bluetoothDoorReq.getProcess());
        XEngineNetRESTImpl xEngineNet = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNet.post(
                NetResource.URL_REPORT_VISITED_DOOR,
                NetResource.getCommonHeader(new HashMap<String, String>()),
                null,
                JSON.toJSONString(bluetoothDoorReq),
                new IXEngineNetProtocolCallback() {

                    @Override
                    public void onUploadProgress(XEngineNetRequest request, long current, long total, boolean done) {

                    }

                    @Override
                    public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long current, long total, boolean done) {

                    }

                    @Override
                    public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                        Log.i(TAG, "蓝牙开门日志上报成功");
                    }

                    @Override
                    public void onFailed(XEngineNetRequest request, String e) {
                        Log.i(TAG, "蓝牙开门日志上报失败");
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionsUtils so that the check started in openGate can end in
        // passPermissions or forbidPermissions.
        permissionsUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //重写点击返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Posts event 51 before the default back handling closes the page, which matches what
            // the nav-bar arrow does.
            EventBus.getDefault().post(new MessageEvent(51, null));
        }
        return super.onKeyDown(keyCode, event);
    }

    //开门广告弹框
    private void getPopAdConfig() {
        // Asks for the ad in slot 1. The project id is null when no current project is stored.
        AdManager.getPopAdConfig(1L, ConfigStore.getInstance().getCurrentProject() != null ? ConfigStore.getInstance().getCurrentProject().getProjectId() : null, new AdManager.AdCallback() {
            @Override
            public void onAdCallback(boolean isSuccess, AdConfigResp resp) {
                // Shows only the first ad, and only when the call succeeded with code 200, a
                // non-empty list and a picture on that first entry.
                if (isSuccess && resp.getCode() == 200 && resp.getData() != null && !resp.getData().isEmpty() && !TextUtils.isEmpty(resp.getData().get(0).getAdvertPicture())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdPopDialog adDialog = new AdPopDialog(GateListActivity.this, resp.getData().get(0));
                            adDialog.show();
                        }
                    });
                }
            }
        });
    }

    //日志上报
    private String processToJsonString(boolean isSuccess, String failReason, String detail, String tag, int bleType) {
        // Needs a stored user: getUserInfo() is dereferenced here and again for userId and
        // userName.
        logReportMap.put("phoneNumber", ConfigStore.getInstance().getUserInfo().getPhone());
        logReportMap.put("appType", "邻里邦");
        logReportMap.put("appVersion", version);
        // A bleType of -1 leaves the label empty. 0 maps to one lock-brand label and any other
        // value maps to the other, so type 1 and type 5 both get the second label.
        logReportMap.put("bleType", bleType == -1 ? "" : (bleType == 0 ? "诺普顿" : "西墨"));
        logReportMap.put("deviceBrand", "");
        logReportMap.put("result", tag);
        logReportMap.put("reason", failReason);
        logReportMap.put("phoneBrand", DeviceUtils.getPhoneBrand());
        logReportMap.put("phoneModel", DeviceUtils.getSystemModel());
        logReportMap.put("osType", "安卓");
        logReportMap.put("osVersion", DeviceUtils.getSystemVersion());
        if (isSuccess) {
            logReportMap.put("address", tempDoor.get(mPosition).getEquipment_name());
            logReportMap.put("mac", tempDoor.get(mPosition).getMac());
            logReportMap.put("equipmentCode", tempDoor.get(mPosition).getEquipment_code());
            logReportMap.put("villageCode", tempDoor.get(mPosition).getVillage_code());
            logReportMap.put("villageName", tempDoor.get(mPosition).getVillage_name());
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
        logReportMap.put("remarks", detail);

        return JSON.toJSONString(logReportMap);
    }

    //按锁类型组装参数并开门
    private void toOpenDoor(List<BluetoothDoorBean> tempDoor, List<BleSdk.ScanDevice> tempLock) {
        if (tempLock != null && tempDoor != null) {
            JSONObject jsonObject = new JSONObject();
            if (tempLock.get(mPosition).getType() == 1) {
                //西墨
                try {
                    // A missing serial is sent as the literal text "null", not as a JSON null.
                    jsonObject.put("devSn", tempLock.get(mPosition).getDevSn() == null ? "null" : tempLock.get(mPosition).getDevSn());
                    jsonObject.put("devMac",tempDoor.get(mPosition).getMac());
                    jsonObject.put("appEkey", tempDoor.get(mPosition).getKey());
                    jsonObject.put("KeyType",tempLock.get(mPosition).getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.i(TAG, "诺普顿开始");
                //诺普顿
                try {
                    jsonObject.put("Mac", tempDoor.get(mPosition).getMac());
                    jsonObject.put("Key", tempDoor.get(mPosition).getKey());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, "JSONException");
                }
            }
            Log.i(TAG, "开门");
            // The type passed to the callback is forwarded as bleType, so the report uses the
            // SDK's value and not the list's.
            int ret = BleSdk.openDoor(this, jsonObject, new BleSdk.OpenCallback() {
                @Override
                public void onOpendoorResult(int type, int result) {
                    if (result == 0) {
                        //成功
                        Log.i(TAG, "成功");
                        onOpenSuccess(type);
                    } else {
                        Log.i(TAG, "失败");
                        onOpenFailed(String.valueOf(result), type);
                    }
                }
            });
            // A non-zero return means the SDK rejected the request at once. The code becomes the
            // failure reason, for example 3 is sent as "3".
            if (ret != 0) {
                //失败
                Log.i(TAG, "失败ret-诺普顿");
                onOpenFailed(String.valueOf(ret), tempLock.get(mPosition).getType());
            }
        } else {
            Log.i(TAG, "失败else-诺普顿");
            // When either list is missing, the failure is reported with reason "1" and lock type
            // -1, which gives an empty bleType label.
            onOpenFailed("1", -1);
        }
    }

    //开门超时12秒
    private void startTimerOverTime() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onOpenFailed("1", -1);
                    }
                });
            }
        };
        timerOverTime.schedule(timerTask,12 * 1000);
    }

}
