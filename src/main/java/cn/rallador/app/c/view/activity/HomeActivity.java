/*
 * Runs the bottom-tab home screen. Tab fragments are swapped inside one container, and each start
 * (and each new intent without a "toIndex" extra) fires a batch of network loads: update check,
 * pop-up ad, door list, QR code, room ids and push message detail. Their results are cached in
 * ConfigStore or shown as dialogs. The door-open tab runs a chain of server checks into
 * checkBlueTooth, which checks location service, adapter, permissions and adapter state before
 * starting OpenDeviceActivity or showing a QR dialog. processStr and mCode collect door-loading
 * diagnostics for that activity, and EventBus messages from other screens trigger door opening,
 * user reloads, tab bar visibility and tab switches.
 */
package cn.rallador.app.c.view.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.rallador.app.c.BaseHomeActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.bluetooth.ApiLevelHelper;
import cn.rallador.app.c.bluetooth.LocationUtils;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.dto.AppUpdateBean;
import cn.rallador.app.c.dto.BluetoothDoorBean;
import cn.rallador.app.c.dto.CustDto;
import cn.rallador.app.c.dto.LocationBean;
import cn.rallador.app.c.dto.MemberInfoBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.jpush.JPushUtil;
import cn.rallador.app.c.jpush.TagAliasOperatorHelper;
import cn.rallador.app.c.manager.AdManager;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.manager.MicroAppStartManager;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.AdConfigResp;
import cn.rallador.app.c.netresp.AppUpdateResp;
import cn.rallador.app.c.netresp.BleDoorPeopleRoomResp;
import cn.rallador.app.c.netresp.BluetoothDoorResp;
import cn.rallador.app.c.netresp.CustDtoResp;
import cn.rallador.app.c.netresp.FaceUploadPowerResp;
import cn.rallador.app.c.netresp.GetMemberInfoResp;
import cn.rallador.app.c.netresp.GetMyInfoResp;
import cn.rallador.app.c.netresp.PushMsgInfoResp;
import cn.rallador.app.c.netresp.QrCodeResp;
import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.tasks.TaskManager;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.utils.sensorsdata.SensorsDataUtils;
import cn.rallador.app.c.view.fragment.HomeTabManager;
import cn.rallador.app.c.view.fragment.StorePageFragment;
import cn.rallador.app.c.view.wdget.AdPopDialog;
import cn.rallador.app.c.view.wdget.QrCodePopDialog;
import cn.rallador.app.c.view.wdget.tabview.MyTabView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.KeyBoardUtils;
import com.privonia.modules.engine.utils.PermissionsUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.utils.XEngineMessage;
import com.privonia.modules.engine.utils.XEngineWebActivityManager;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.jsapi.LocationManager;
import com.privonia.modules.loaded.widget.dialog.CommonDialog;
import com.privonia.modules.loaded.widget.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements MyTabView.OnTabSelectedListener so tab taps arrive in onTabSelected;
 * onMessage(XEngineMessage) also calls that method directly to switch tabs from web pages.
 */
public class HomeActivity extends BaseHomeActivity implements MyTabView.OnTabSelectedListener {
    public static final String MESSAGE_ID = "message_id";


    //当前选中的tab
    public int mIndex = 0;
    /**
     * Boolean extra read in finish() from the launching intent; when true, the close uses the
     * slide-out-bottom animation instead of the default one.
     */
    private static final String ISFORMTAB = "isFormTab";
    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Request code for the bluetooth permission request made in checkBlueTooth;
     * onRequestPermissionsResult continues the door flow only for this code.
     */
    private static final int REQUEST_PERMISSION_CODE = 70;
    @BindView(R.id.tab_widget)
    MyTabView mTabWidget;

    /**
     * Last parsed QR-code response, kept even when its code is not 200; stays null until
     * getQrCodeOpenDoorInfo succeeds, and checkBlueTooth reads it to decide whether to show the QR
     * dialog.
     */
    private QrCodeResp qrCodeResp;
    /**
     * Helper for the general location/storage/phone permission check; it must also receive every
     * permission result, which onRequestPermissionsResult forwards to it.
     */
    private PermissionsUtils permissionsUtils = new PermissionsUtils();

    //权限数组
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    //上一次退出的时间
    private long firstTime = 0;

    /**
     * Payload of the last update response; onKeyDown reads its forceUpdate flag to decide whether
     * back may close the update dialog.
     */
    private AppUpdateBean updateBean;
    private UpdateDialog updateDialog;

    private BluetoothAdapter bluetoothAdapter;
    /**
     * Request code for the system enable-bluetooth screen; onActivityResult matches it to resume
     * the door flow once the adapter is on.
     */
    private final static int REQUEST_OP_BLUETOOTH = 71;

    private final static int REQUEST_OP_BLUETOOTH_LOCATION = 72;
    /**
     * Diagnostic trail passed to OpenDeviceActivity as "processStr"; onCreate seeds it with
     * "--star" before any load starts, and door-loading failures append "--"-prefixed notes to it.
     */
    private StringBuilder processStr;
    /**
     * The four permissions that hasAllPermission checks and that checkBlueTooth requests together
     * under REQUEST_PERMISSION_CODE.
     */
    private String[] blPermissions = new String[]{
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Code of the last parsed door-list response, or -1 if none has arrived yet; it is sent as the
     * string extra "code", so "-1" means the list was never loaded.
     */
    private int mCode = -1;
    /**
     * Makes userAuthTask run at most once per activity instance, even though getMyInfo runs on
     * every onResume.
     */
    boolean checkTemp = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Order matters: processStr must exist before loadData starts door requests that append to it,
     * and the tab view and fragments must be set up before loadData may call mTabWidget.setTab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processStr = new StringBuilder("--star");

        setStatusBarTrans();


        // Posts event type 17 to any EventBus subscribers before this screen builds its tabs.
        EventBus.getDefault().post(new MessageEvent(17, null));

        initTab();
        initView();
        GlobalButtonActionConfigManager.getInstance().requestConfigs();
        // An "adInfo" extra holds an ad as JSON; it is parsed and routed at once, before the
        // regular loads run.
        if (getIntent().hasExtra("adInfo")) {
            AdConfigBean adConfigBean = JSON.parseObject(getIntent().getStringExtra("adInfo"), AdConfigBean.class);
            if (adConfigBean != null) {
                doProcessAd(adConfigBean);
            }
        }

        loadData(getIntent());
    }

    /**
     * Shared by onCreate and onNewIntent; each call fires every network request again, so repeated
     * new intents repeat all of them.
     */
    private void loadData(Intent intent) {
        checkAppUpdate();
        // With no project id stored, the user is sent to pick a community with back hidden, and
        // location permissions are not checked on this pass.
        if (TextUtils.isEmpty(ConfigStore.getInstance().getCurrentProject().getProjectId())) {
            Intent intentCommunity = new Intent(HomeActivity.this, ChooseCommunityActivity.class);
            intentCommunity.putExtra("showBack", false);
            startActivity(intentCommunity);
        } else {
            checkPermissions();
        }

        // The push registration id is reported only when it is non-empty and a user with an id
        // above zero is stored; otherwise only a log line is written.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(this))) {
            LogUtils.d(TAG, "jPushId:" + JPushInterface.getRegistrationID(this));
            if (ConfigStore.getInstance().getUserInfo() != null && ConfigStore.getInstance().getUserInfo().getId() > 0) {
                //上传Jpush id
                JPushUtil.reportPushInfo(
                        String.valueOf(ConfigStore.getInstance().getUserInfo().getId()),
                        JPushInterface.getRegistrationID(this.getApplicationContext()));
            }
        } else {
            LogUtils.d(TAG, "jPushId:null");
        }


        // Callers that set "key_form_home" to true skip the pop-up ad.
        if (!intent.getBooleanExtra("key_form_home", false)) {
            getPopAd();
        }

        //获取蓝牙所有可开的门禁设备信息
        getBluetoothDoors();
        processPushInfo(intent);
        HomeTabManager.getInstance().initYouZanFragment();

        loadBillParam();
        getQrCodeOpenDoorInfo();
        // "toIndex" is a string extra; a value that does not parse keeps 0. For example, "3" while
        // mIndex is 0 calls setTab(3), while "0" in the same state changes nothing. Either way,
        // all loads above have already been fired.
        if (intent != null) {
            int toIndex = 0;
            if (intent.hasExtra("toIndex")) {
                try {
                    toIndex = Integer.parseInt(intent.getStringExtra("toIndex"));
                } catch (Exception e) {
                }
                if (mIndex == toIndex) {
                    return;
                }
                mTabWidget.setTab(toIndex);
            }
        }


    }


    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Location is started only when every permission in the array is granted; a denial is
        // ignored, so the stored location stays as it was.
        permissionsUtils.checkPermissions(this, permissions,
                new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        startLocation();
                    }

                    @Override
                    public void forbidPermissions() {

                    }
                });
    }

    private void startLocation() {
        // Requests a fix in the BD09LL coordinate type and saves province, city, address and
        // lat/lng to ConfigStore; a null result leaves the saved location untouched.
        LocationManager.getLocation(this, true, "BD09LL", new LocationManager.LocationCallback() {
            @Override
            public void onLocationCallback(BDLocation bdLocation) {
                if (bdLocation != null) {
                    LocationBean locationBean = new LocationBean();
                    locationBean.setProvince(bdLocation.getProvince());
                    locationBean.setCity(bdLocation.getCity());
                    locationBean.setDetailAdress(bdLocation.getAddrStr());
                    locationBean.setLat(bdLocation.getLatitude());
                    locationBean.setLng(bdLocation.getLongitude());
                    ConfigStore.getInstance().saveLocation(locationBean);

                }
            }
        });
    }


    /**
     * Every result first goes to permissionsUtils so its own check can finish. After that, only
     * the bluetooth request code continues the door flow, and only when all four bluetooth
     * permissions are now granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsUtils.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (hasAllPermission()) {

                // 判断用户是否开启了蓝牙服务
                if (isBluetoothOpened()) {
                    Intent intent = new Intent(HomeActivity.this, OpenDeviceActivity.class);
                    intent.putExtra("processStr", processStr.toString());
                    intent.putExtra("code", mCode + "");
                    startActivity(intent);
                } else {
                    // Permissions are in place but the adapter is off, so the user is asked to
                    // enable it; the flow resumes in onActivityResult.
                    openBluetooth(this, REQUEST_OP_BLUETOOTH);
                }
            }

        }
    }


    /**
     * Only a RESULT_OK from the enable-bluetooth screen continues. If the adapter still reports
     * off, a note is appended to processStr and the prompt is shown again. A cancelled result ends
     * the flow silently.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OP_BLUETOOTH) {
            if (Activity.RESULT_OK == resultCode) {
                //蓝牙打开成功
                if (isBluetoothOpened()) {
                    Intent intent = new Intent(HomeActivity.this, OpenDeviceActivity.class);
                    intent.putExtra("processStr", processStr.toString());
                    intent.putExtra("code", mCode + "");
                    startActivity(intent);
                } else {
                    processStr.append("--" + "打开蓝牙权限失败");

                    openBluetooth(this, REQUEST_OP_BLUETOOTH);
                }
            }

        }
    }

    /**
     * User info is fetched again on every resume; when it succeeds, getMemberInfo follows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMyInfo("", "", "");

    }

    /**
     * getIntent() is not replaced here, so finish() still reads ISFORMTAB from the intent that
     * created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            //定位到对应的tab
            if (intent.hasExtra("toIndex")) {
                int toIndex = 0;
                try {
                    toIndex = Integer.parseInt(intent.getStringExtra("toIndex"));
                } catch (Exception e) {
                }
                if (mIndex == toIndex) {
                    return;
                }
                mTabWidget.setTab(toIndex);
                return;
            }
        }

        loadData(intent);
    }


    /**
     * 处理消息推送打的的消息
     */
    private void processPushInfo(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.getString(MESSAGE_ID) != null) {
                getMsgDetail(bundle.getString(MESSAGE_ID));
            }
        }
    }

    /**
     * 获取首页弹窗的广告内容
     */
    private void getPopAd() {
        // Requests ads for position 2 of the current project, passing a null project id if none is
        // stored. The callback arrives through AdManager, so the dialog is built inside
        // runOnUiThread.
        AdManager.getAdConfig(2L, ConfigStore.getInstance().getCurrentProject() != null ? ConfigStore.getInstance().getCurrentProject().getProjectId() : null, new AdManager.AdCallback() {
            @Override
            public void onAdCallback(boolean isSuccess, AdConfigResp resp) {
                if (isSuccess) {
                    //需要用code校验
                    if (resp.getCode() != 200) {
                        return;
                    }
                    if (resp.getData() == null || resp.getData().isEmpty()) {
                        return;
                    }

                    if (!TextUtils.isEmpty(resp.getData().get(0).getAdvertPicture())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AdPopDialog(HomeActivity.this, resp.getData().get(0), new AdPopDialog.AdPodDialogListener() {
                                    @Override
                                    public void onClick(View v, AdConfigBean info, boolean isClose) {
                                        if (info == null) {
                                            return;
                                        }
                                        // Each click is tracked; when the dialog reports a close,
                                        // the tracked title is "退出" instead of the ad title.
                                        SensorsDataUtils.getInstance().trackAdClick("首页", "首页弹窗", !isClose ? info.getTitle() : "退出", String.valueOf(info.getId()), info.getUrl(), 0);
                                    }
                                }).show();
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Fetches the pushed message's detail, parses its parameter route JSON into a MicroAppBean and
     * hands it to GlobalButtonActionConfigManager. Parse errors, non-200 codes and network
     * failures all end silently.
     */
    private void getMsgDetail(String messageId) {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> params = new HashMap<>();
        params.put("messageId", messageId);
        xEngineNetREST.get(NetResource.URL_GET_DETAIL_BY_PUSH_ID, null, params, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(result) && Utils.isJsonObject(result)) {
                    PushMsgInfoResp pushMsgInfoResp = null;
                    try {
                        pushMsgInfoResp = JSON.parseObject(result, PushMsgInfoResp.class);
                    } catch (Exception e) {
                    }
                    if (pushMsgInfoResp != null && pushMsgInfoResp.getCode() == 200 && pushMsgInfoResp.getData() != null) {
                        if (pushMsgInfoResp.getData().getParameter() != null) {
                            MicroAppBean microAppBean = JSON.parseObject(pushMsgInfoResp.getData().getParameter().getRoute(), MicroAppBean.class);
                            GlobalButtonActionConfigManager.doAction(HomeActivity.this, microAppBean);
                        }
                    }
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {

            }
        });
    }

    /**
     * tab 数据初始化以及滚动菜单部分的标识
     */
    private void initTab() {
        mTabWidget.setOnTabSelectedListener(this);
        // Each tab stores its own marker: tab 0 saves "2", the embedded store tab saves "1", and
        // tab 3 saves "0"; the home tab is marked here from the start.
        ConfigStore.getInstance().saveIsHomeView("2");
    }

    private FragmentManager mFragmentManager;
    /**
     * The fragment currently shown in fl_home_content; switchFragment hides it when switching, and
     * onKeyDown checks its type to route back presses.
     */
    private Fragment mContentFragment;

    /**
     * init view
     */

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        mContentFragment = HomeTabManager.getInstance().getFragmentByIndex(0);
        // The tab bar is cleared and rebuilt so repeated setup does not duplicate tabs.
        mTabWidget.removeAllViews();
        mTabWidget.init(this);

        // Fragment 2 is added first and fragment 0 last, so fragment 0 sits on top and becomes
        // mContentFragment. Fragment 2 is already added, so a later switch to it takes the show()
        // branch of switchFragment.
        fragmentTransaction.add(R.id.fl_home_content, HomeTabManager.getInstance().getFragmentByIndex(2));
        fragmentTransaction.add(R.id.fl_home_content, mContentFragment);

        // commitAllowingStateLoss lets the commit proceed even after state is saved, instead of
        // throwing.
        fragmentTransaction.commitAllowingStateLoss();

        setTabsDisplay(mIndex);
        SensorsDataUtils.getInstance().trackBottomNavigationView("100", "首页");
    }

    public void setTabsDisplay(int index) {
        mTabWidget.setTabsDisplay(this, index, 0);
    }

    /**
     * Does nothing when the target is already current. Otherwise the current fragment is hidden,
     * not removed, so its state stays. The target is added with its index as tag the first time
     * and shown on later switches, and mContentFragment is then updated.
     */
    private void switchFragment(Fragment to, int index) {
        if (mContentFragment != to) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.home_fade_in, R.anim.home_fade_out);

            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mContentFragment).
                        add(R.id.fl_home_content, to, index + "").commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中

            } else {
                transaction.hide(mContentFragment).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
            mContentFragment = to;
        }
    }

    /**
     * Only positions 0, 3, 1 (when isNewServeMall is set) and 2 (embedded store) swap fragments
     * and update mIndex. The other branches open separate activities or start the door flow,
     * leaving mIndex unchanged.
     */
    @Override
    public void onTabSelected(int position) {

        switch (position) {
            case 0: {
                //首页
                ConfigStore.getInstance().saveIsHomeView("2");
                switchFragment(HomeTabManager.getInstance().getFragmentByIndex(0), 0);
                mIndex = 0;
                setTabsDisplay(0);
                SensorsDataUtils.getInstance().trackBottomNavigationView("100", "首页");
            }
            break;
            case 1: {
                // With isNewServeMall false, the service tab opens ServeBrowserActivity on the
                // mall home URL constant instead of swapping fragments.
                if (!HomeTabManager.isNewServeMall) {
                    ServeBrowserActivity.startServeActivity(this, NetResource.URL_TMALL_HOME, true);
                } else {
                    switchFragment(HomeTabManager.getInstance().getFragmentByIndex(1), 1);
                    mIndex = 1;
                    setTabsDisplay(1);
                }
                SensorsDataUtils.getInstance().trackBottomNavigationView("200", "服务");
            }

            break;
            case 2: {
                SensorsDataUtils.getInstance().trackBottomNavigationView("400", "商城");
                // The store fragment is used only for store type 1 with a non-null store URL. Type
                // 0, any other type and a missing project all open YouzanBrowserActivity with the
                // same fixed store page address.
                ProjectBean projectBean = ConfigStore.getInstance().getCurrentProject();
                if (projectBean != null) {
                    if (projectBean.getStoreType() == 1 && projectBean.getStoreUrl() != null) {
                        ConfigStore.getInstance().saveIsHomeView("1");
                        switchFragment(HomeTabManager.getInstance().getFragmentByIndex(2), 2);
                        mIndex = 2;
                        setTabsDisplay(2);
                    } else if (projectBean.getStoreType() == 0 && projectBean.getStoreUrl() != null) {
                        YouzanBrowserActivity.startYouzan(this, "https://shop.example/wscshop/showcase/homepage?kdt_id=YOUR_KDT_ID&oid=YOUR_OID", true);
                    } else {
                        YouzanBrowserActivity.startYouzan(this, "https://shop.example/wscshop/showcase/homepage?kdt_id=YOUR_KDT_ID&oid=YOUR_OID", true);
                    }
                } else {
                    YouzanBrowserActivity.startYouzan(this, "https://shop.example/wscshop/showcase/homepage?kdt_id=YOUR_KDT_ID&oid=YOUR_OID", true);
                }

            }
            break;

            case 3: {
                switchFragment(HomeTabManager.getInstance().getFragmentByIndex(3), 3);
                mIndex = 3;
                setTabsDisplay(3);

                ConfigStore.getInstance().saveIsHomeView("0");

                SensorsDataUtils.getInstance().trackBottomNavigationView("500", "我的");
            }
            break;
            case 4: {
                //开门
                if (Utils.isFastClick()) {
                    return;
                }
                // With a cached non-empty door list, the bluetooth checks start at once; otherwise
                // the server first decides which path applies, through
                // getBluetoothDoorsPeopleRoom.
                if (isBlueTooth()) {
                    //初始化蓝牙
                    checkBlueTooth();
                } else {
                    getBluetoothDoorsPeopleRoom();
                }

                SensorsDataUtils.getInstance().trackBottomNavigationView("300", "开门");
            }
            break;

            default:
                break;
        }


    }

    /**
     * Handles numeric EventBus types from other screens: 97 starts the door flow as tabDoorOpen,
     * 57 reloads user info, 99 tells the tab bar whether a MicroAppBean came with the event, and
     * 18 closes this activity.
     */
    @Subscribe
    @Override
    public void onMessage(MessageEvent event) {
        switch (event.getType()) {
            //开门
            case 97:
                tabDoorOpen();
                break;
            //获取我的信息
            case 57:
                getMyInfo("", "", "");
                break;
            case 99: {
                if (event != null) {
                    MicroAppBean microAppBean = (MicroAppBean) event.getObject();
                    mTabWidget.setBleConfig(microAppBean != null, "");
                }
            }
            break;
            case 18: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Handles string-typed messages from web pages; posting to the UI thread keeps view changes
     * off any background delivery thread.
     */
    @Subscribe
    public void onMessage(XEngineMessage event) {
        switch (event.getType()) {
            case "type_show_tabbar": {
                // Showing is posted only while the bar is GONE; a bar that is INVISIBLE is left as
                // it is.
                if (mTabWidget.getVisibility() == View.GONE) {
                    runOnUiThread(() -> mTabWidget.setVisibility(View.VISIBLE));
                }
            }
            break;
            //跳转到h5页
            case "type_url_toview": {
                if (event.getMsg() != null && !"".equals(event.getMsg())) {
                    RouterWrapper.openTargetRouter(HomeActivity.this, "", "h5"
                            , event.getMsg(), "", "", "1", ""
                            , event.isHideNavbar(), "");
                }
            }
            break;
            // The message holds a tab index as a decimal string: "3" closes all web pages, then
            // highlights and selects tab 3. An empty or null message falls back to tab 2.
            case "type_tabbar_tomall": {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (event.getMsg() != null && !"".equals(event.getMsg())) {
                            XEngineWebActivityManager.sharedInstance().exitAllXWebPage();
                            setTabsDisplay(Integer.parseInt(event.getMsg()));
                            onTabSelected(Integer.parseInt(event.getMsg()));
                        } else {
                            //跳转到商城首页
                            XEngineWebActivityManager.sharedInstance().exitAllXWebPage();
                            setTabsDisplay(2);
                            onTabSelected(2);
                        }
                    }
                });

            }
            break;
            case "type_hide_tabbar": {
                runOnUiThread(() -> mTabWidget.setVisibility(View.GONE));
            }
            break;
            default:
                break;
        }
    }

    /**
     * The keyboard is closed before finishing so it does not stay over the next screen; the
     * animation override must follow super.finish() to apply to this close.
     */
    @Override
    public void finish() {
        KeyBoardUtils.closeKeybord(mTabWidget, HomeActivity.this);
        super.finish();
        if (getIntent().getBooleanExtra(ISFORMTAB, false)) {
            overridePendingTransition(R.anim.no_slide, R.anim.slide_out_bottom_fast);
        }
    }

    /**
     * Sends the fixed app code, version string and os value "1" as query params. Parsing happens
     * on the UI thread because showUpdate builds a dialog, and only code 200 shows it; parse
     * errors are swallowed.
     */
    private void checkAppUpdate() {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> params = new HashMap<>();
        params.put("appCode", "app-c");
        params.put("appVersion", "1.1.22");
        params.put("os", "1");
        xEngineNetREST.get(NetResource.URL_CHECK_APP_UPDATE, null, params, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(result) && Utils.isJsonObject(result)) {
                    runOnUiThread(() -> {
                        try {
                            AppUpdateResp appUpdateResp = JSON.parseObject(result, AppUpdateResp.class);
                            if (appUpdateResp.getCode() == 200) {
                                showUpdate(appUpdateResp);
                            }
                        } catch (Exception e) {
                        }
                    });

                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                LogUtils.d(TAG, "error:" + error);
            }
        });
    }

    /**
     * Each argument is added only when non-empty; both calls in this class pass empty strings, so
     * the request carries only the common headers.
     */
    private void getMyInfo(String code, String token, String phone) {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(code)) {
            params.put("areaCode", code);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("openId", token);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone + "");
        }
        xEngineNetREST.get(NetResource.URL_GET_MY_INFO, NetResource.getCommonHeader(headers), params, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(result) && Utils.isJsonObject(result)) {
                    GetMyInfoResp info = null;
                    try {
                        info = JSON.parseObject(result, GetMyInfoResp.class);
                    } catch (Exception e) {
                    }
                    // saveUserInfo must run before getMemberInfo, because that method reads the
                    // phone and area code from the stored user. Event 56 is posted to subscribers
                    // after each successful save.
                    if (info != null && info.getCode() == 200 && info.getData() != null) {
                        ConfigStore.getInstance().saveUserInfo(info.getData());
                        EventBus.getDefault().post(new MessageEvent(56, null));

                        getMemberInfo();
                        if (!checkTemp) {
                            checkTemp = true;
                            // checkTemp is set in the network callback, and the task itself is
                            // posted to the UI thread.
                            runOnUiThread(() -> TaskManager.getInstance().userAuthTask(HomeActivity.this));
                        }
                    }
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                LogUtils.d(TAG, "error:" + error);
            }
        });
    }

    /**
     * The ad's routerInfo JSON becomes a MicroAppBean; isShowTitle equal to 1 hides the navbar.
     * For example, {"type":"h5",...} with isShowTitle 1 opens the route without a title bar.
     */
    private void doProcessAd(AdConfigBean adConfigBean) {
        MicroAppBean microAppBean = JSON.parseObject(adConfigBean.getRouterInfo(), MicroAppBean.class);
        if (microAppBean != null) {
            microAppBean.setHideNavbar(adConfigBean.getIsShowTitle() == 1);
            RouterWrapper.openTargetRouter(this, "", microAppBean.getType()
                    , microAppBean.getUri(), microAppBean.getPath(), microAppBean.getArgs()
                    , microAppBean.getVersion(), "", microAppBean.isHideNavbar(), microAppBean.getPageConfig());
        }
    }

    /**
     * Without data or a download URL, nothing is shown. forceUpdate 0 gives cancel and confirm
     * buttons. forceUpdate 1 gives a single, non-cancelable "升级" button whose confirm opens the
     * URL and then closes this activity. Other values keep the dialog's default buttons.
     */
    public void showUpdate(AppUpdateResp appUpdateResp) {

        updateBean = appUpdateResp.getData();
        if (updateBean == null || TextUtils.isEmpty(updateBean.getUrl())) {
            return;
        }
        updateDialog = new UpdateDialog(this);
        updateDialog.setCanceledOnTouchOutside(false);
        StringBuilder title = new StringBuilder();
        title.append("发现新版本 ");
        if (!TextUtils.isEmpty(updateBean.getMemo()))
            updateDialog.setContent(updateBean.getMemo());
        if (!TextUtils.isEmpty(updateBean.getName()))
            title.append(updateBean.getName());
        updateDialog.setTitle(title.toString());

        //强制更新
        if (updateBean.getForceUpdate() == 0) {
            updateDialog.setCancel("取消");
            updateDialog.setConfirm("确定");

        } else if (updateBean.getForceUpdate() == 1) {
            updateDialog.setSingleMode();
            updateDialog.setCancelable(false);
            updateDialog.setConfirm("升级");

        }
        updateDialog.setClickCallback(new UpdateDialog.ClickCallback() {
            @Override
            public void onCancel() {
                updateDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                openBrowser(updateBean.getUrl());
                if (updateBean.getForceUpdate() == 1) {
                    finish();
                } else {
                    updateDialog.dismiss();
                }
            }
        });
        updateDialog.show();
    }

    /**
     * Joins every customer-room id and room id with "|" and stores them. For example, rooms (11,5)
     * and (12,6) give "11|12" and "5|6" once the trailing bar is cut. An empty list or any parse
     * error leaves the stored values unchanged.
     */
    private void loadBillParam() {
        XEngineNetRESTImpl netREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> headers = new HashMap<>();
        netREST.get(NetResource.URL_CUSTOMER_ROOM_NEW, NetResource.getCommonHeader(headers), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());
                try {
                    CustDtoResp custDtoResp = JSON.parseObject(result, CustDtoResp.class);
                    if (custDtoResp != null) {
                        List<CustDto> custDtos = custDtoResp.getData();
                        if (custDtos != null && custDtos.size() > 0) {
                            String custRoomId = "";
                            String RoomNo = "";
                            for (int i = 0; i < custDtos.size(); i++) {
                                custRoomId = custRoomId + custDtos.get(i).getCustRoomId() + "|";
                                RoomNo = RoomNo + custDtos.get(i).getRoomId() + "|";
                            }
                            // Safe to cut one char here because the list is non-empty, so each
                            // string ends with a "|".
                            custRoomId = custRoomId.substring(0, custRoomId.length() - 1);
                            RoomNo = RoomNo.substring(0, RoomNo.length() - 1);
                            ConfigStore.getInstance().saveCurrentCustId(custRoomId);
                            ConfigStore.getInstance().saveCurrentCustIdForH5(custRoomId);
                            ConfigStore.getInstance().saveCurrentRoomNo(RoomNo);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {

            }
        });
    }

    /**
     * Only a back ACTION_DOWN is handled here, and it is consumed by returning true, except when a
     * non-forced update dialog is showing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //先判断有没有首页配置
            ProjectBean projectBean = ConfigStore.getInstance().getCurrentProject();
            // On the embedded store tab, back first steps back in the store's web history and only
            // asks to exit once there is nothing to go back to.
            if (mContentFragment instanceof StorePageFragment
                    && projectBean != null && projectBean.getStoreType() == 1 && projectBean.getStoreUrl() != null) {
                //退出webView界面
                if (((StorePageFragment) mContentFragment).webViewCanBack()) {
                    ((StorePageFragment) mContentFragment).setWebViewBack();
                } else {
                    exit();
                }
            } else {
                // A showing update dialog with forceUpdate 0 gets default back handling, so back
                // closes it. A forced update falls through to exit().
                if (updateDialog != null && updateDialog.isShowing()) {
                    if (updateBean != null) {
                        if (updateBean.getForceUpdate() == 0) {
                            return super.onKeyDown(keyCode, event);
                        }
                    }
                }

                exit();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two presses within 2000 ms finish the activity. Starting from firstTime 0, a press at
     * t=10000 shows the toast and stores 10000; a press at 11500 (gap 1500) finishes; a press at
     * 12500 instead (gap 2500) shows the toast again.
     */
    public void exit() {

        if ((System.currentTimeMillis() - firstTime) > 2000) {
            ToastUtils.showToast(this, "再按一次退出程序");
            firstTime = System.currentTimeMillis();
        } else {
            finish();
        }

    }

    /**
     * 是否显示蓝牙标志
     *
     * @return
     */
    private Boolean isBlueTooth() {
        // True only when the cached door list from getBluetoothDoors is non-null and non-empty; it
        // drives both which door path is taken and whether the QR dialog may appear.
        List<BluetoothDoorBean> doors = ConfigStore.getInstance().getDoors();
        if (doors != null && doors.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Runs the door checks in order; the first missing requirement stops it. On N and later,
     * location services off gives a prompt. No adapter gives a toast. Missing permissions give a
     * request that resumes in onRequestPermissionsResult. An adapter that is off gives the enable
     * prompt, which resumes in onActivityResult. Only when all checks pass does it open the door
     * screen.
     */
    private void checkBlueTooth() {
        // 检测到 定位权限没有开启的提示开启

        if (!LocationUtils.isOpenLocService(this) && ApiLevelHelper.isAtLeast(Build.VERSION_CODES.N)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openLocation();
                }
            });

            return;
        }
        // 1. 检测是不是手机是否有蓝牙功能
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            //  2. 检测蓝牙需要的所有权限是否具备 ,有 ->  4  ,没有 -> 3
            if (hasAllPermission()) {
                //  4. 检测蓝牙是否开启, 开 ->  6,  没开->5
                if (isBluetoothOpened()) {
                    //没有蓝牙门禁时优先展示二维码开门
                    if (!isBlueTooth()) {
                        if (qrCodeResp != null && qrCodeResp.getData() != null && qrCodeResp.getData().getQrcode() != null && !TextUtils.isEmpty(qrCodeResp.getData().getQrcode())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    QrCodePopDialog qrCodePopDialog = new QrCodePopDialog(HomeActivity.this, qrCodeResp.getData());
                                    qrCodePopDialog.setCanceledOnTouchOutside(false);
                                    qrCodePopDialog.show();
                                }
                            });
                        } else {
                            Intent intent = new Intent(HomeActivity.this, OpenDeviceActivity.class);
                            intent.putExtra("processStr", processStr.toString());
                            intent.putExtra("code", mCode + "");
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(HomeActivity.this, OpenDeviceActivity.class);
                        intent.putExtra("processStr", processStr.toString());
                        intent.putExtra("code", mCode + "");
                        startActivity(intent);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openBluetooth(HomeActivity.this, REQUEST_OP_BLUETOOTH);
                        }
                    });

                }

            } else {
                // requestPermissions exists only from API 23, so older devices skip the request
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(blPermissions, REQUEST_PERMISSION_CODE);
                }
            }
        } else {
            ToastUtils.showNormalShortToast("当前设备不支持蓝牙功能!");
        }
    }

    /**
     * 3. 检测是否 具备搜索服务需要的所有权限, 有 -> 4, 没有 -> 3.1
     *
     * @return 具备所有的权限返回true, 否则false
     */
    private boolean hasAllPermission() {
        // Returns false at the first denied permission of blPermissions and true only when all
        // four are granted.
        for (int i = 0; i < blPermissions.length; i++) {
            if (checkCallingOrSelfPermission(blPermissions[i]) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 5. 检测蓝牙可用
     *
     * @return 可用返回true , 否则false
     */
    private boolean isBluetoothOpened() {
        // Looks the adapter up again on each call instead of using the field, so it also works
        // before checkBlueTooth has set that field.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * 5. 弹出提示框, 让用户开启蓝牙
     *
     * @param activity
     * @param requestCode
     */
    private void openBluetooth(Activity activity, int requestCode) {
        // Confirm starts the system enable-bluetooth request on the given activity with the given
        // code, so the result reaches onActivityResult; cancel just closes the dialog and ends the
        // flow.
        CommonDialog commonDialog = new CommonDialog(HomeActivity.this);
        commonDialog.setTitle("蓝牙未开启");
        commonDialog.setContent("请确认开启蓝牙");
        commonDialog.setCancel("取消");
        commonDialog.setConfirm("开启");
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                //隐式意图
                Intent openBl = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(openBl, requestCode);
            }
        });
        commonDialog.show();
    }

    /**
     * Confirm opens the location settings screen. No result is awaited, so the user must start the
     * door flow again afterwards.
     */
    private void openLocation() {
        CommonDialog commonDialog = new CommonDialog(HomeActivity.this);
        commonDialog.setTitle("定位服务未开启");
        commonDialog.setContent("请确认开启定位服务");
        commonDialog.setCancel("取消");
        commonDialog.setConfirm("开启");
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                LocationUtils.gotoLocServiceSettings(HomeActivity.this);
            }
        });
        commonDialog.show();
    }

    /**
     * Any parsed response sets mCode. Codes 200 and 510 save the door list, with a null list
     * stored as empty so isBlueTooth reads false. Any other code appends a note such as
     * "--获取门列表数据失败code:500--message:" to processStr.
     */
    private void getBluetoothDoors() {

        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> headers = new HashMap<>();
        xEngineNetREST.get(NetResource.URL_GET_MY_BLUETOOTH_DOORS_NEW, NetResource.getCommonHeader(headers), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());
                Log.d("getBluetoothDoors", "success");
                if (!TextUtils.isEmpty(result) && Utils.isJsonObject(result)) {
                    BluetoothDoorResp bluetoothDoorResp = null;
                    try {
                        bluetoothDoorResp = JSON.parseObject(result, BluetoothDoorResp.class);
                    } catch (Exception e) {
                    }
                    if (bluetoothDoorResp == null) {
                        return;
                    }
                    mCode = bluetoothDoorResp.getCode();
                    if (bluetoothDoorResp.getCode() == 200 || bluetoothDoorResp.getCode() == 510) {
                        List<BluetoothDoorBean> doorList = bluetoothDoorResp.getData();
                        if (doorList == null) {
                            doorList = new ArrayList<>();
                        }
                        ConfigStore.getInstance().saveDoors(doorList);
                    } else {

                        processStr.append("--" + "获取门列表数据失败code:" + bluetoothDoorResp.getCode() + "--message:" + (TextUtils.isEmpty(bluetoothDoorResp.getMessage()) ? "" : bluetoothDoorResp.getMessage()));
                    }
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                // A request failure leaves mCode unchanged and records only this note.
                processStr.append("--" + "获取门列表接口报错");
            }
        });
    }

    /**
     * Code 200 with data shows a server-built dialog, whose texts and buttons come from the
     * response. Any other code, an unreadable body or a network failure falls through to
     * checkBlueTooth. Exceptions thrown while handling the body are swallowed.
     */
    private void getBluetoothDoorsPower() {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> headers = new HashMap<>();
        xEngineNetREST.get(NetResource.URL_BLUETOOTH_DOORS_POWER, NetResource.getCommonHeader(headers), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());
                Log.d("getBluetoothDoors", "success");
                try {

                    if (!TextUtils.isEmpty(result) && Utils.isJsonObject(result)) {
                        FaceUploadPowerResp faceUploadPowerResp = JSON.parseObject(result, FaceUploadPowerResp.class);
                        if (faceUploadPowerResp.getCode() == 200 && faceUploadPowerResp.getData() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonDialog commonDialog = new CommonDialog(HomeActivity.this);
                                    commonDialog.setTitle("");
                                    commonDialog.setContentCanCall(faceUploadPowerResp.getData().getTipMsg());
                                    if (faceUploadPowerResp.getData().getJumBtn() != null) {
                                        commonDialog.setShowConfirm();
                                        commonDialog.setConfirm(faceUploadPowerResp.getData().getJumBtn().getText());
                                    } else {
                                        commonDialog.setHideConfirm();
                                    }
                                    // Without a close button the dialog is put into single mode,
                                    // leaving only the server's jump button if there is one.
                                    if (faceUploadPowerResp.getData().getCloseBtn() != null) {
                                        commonDialog.setShowCancel();
                                        commonDialog.setCancel(faceUploadPowerResp.getData().getCloseBtn().getText());
                                    } else {
                                        commonDialog.setSingleMode();
                                    }
                                    commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
                                        @Override
                                        public void onCancel() {
                                            commonDialog.dismiss();
                                        }

                                        @Override
                                        public void onConfirm() {

                                            // Confirm opens the micro app named by the jump
                                            // button's type, uri, path and version, then closes
                                            // the dialog.
                                            MicroAppStartManager.openMicroApp(HomeActivity.this, faceUploadPowerResp.getData().getJumBtn().getType(), faceUploadPowerResp.getData().getJumBtn().getMicroUri(), faceUploadPowerResp.getData().getJumBtn().getMicroPath(), null, faceUploadPowerResp.getData().getJumBtn().getVersion(), false, "");

                                            commonDialog.dismiss();
                                        }
                                    });
                                    commonDialog.show();
                                }
                            });

                        } else {
                            checkBlueTooth();
                        }
                    } else {
                        checkBlueTooth();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                checkBlueTooth();
            }
        });
    }

    /**
     * Asks the server which door path applies. true goes straight to checkBlueTooth, and false
     * goes to the power check, which may show a server dialog first. A non-200 code toasts the
     * server message, and an unreadable body toasts "请求失败！".
     */
    private void getBluetoothDoorsPeopleRoom() {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> headers = new HashMap<>();
        xEngineNetREST.get(NetResource.URL_BLUETOOTH_DOORS_PEOPLE_ROOM, NetResource.getCommonHeader(headers), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());
                Log.d("getBluetoothDoors", "success");
                try {

                    if (!TextUtils.isEmpty(result) && Utils.isJsonObject(result)) {
                        BleDoorPeopleRoomResp bleDoorPeopleRoomResp = JSON.parseObject(result, BleDoorPeopleRoomResp.class);
                        if (bleDoorPeopleRoomResp.getCode() == 200) {
                            if (bleDoorPeopleRoomResp.getData()) {
                                checkBlueTooth();
                            } else {
                                getBluetoothDoorsPower();
                            }

                        } else {
                            ToastUtils.showToast(HomeActivity.this, bleDoorPeopleRoomResp.getMessage());
                        }
                    } else {
                        ToastUtils.showToast(HomeActivity.this, "请求失败！");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {

                // On failure, a toast says whether the device has no network or shows the
                // request's error text.
                runOnUiThread(() -> {
                    if (!DeviceUtils.isNetworkConnected()) {
                        ToastUtils.showNormalShortToast("网络异常");
                    } else {
                        ToastUtils.showToast(HomeActivity.this, error);
                    }
                });
            }
        });
    }

    /**
     * Sent without the common headers. Code 200 with data caches the QR code and posts event 81.
     * Code 200 without data, or a non-200 code, clears the cache. qrCodeResp keeps the last parsed
     * response in every case.
     */
    public void getQrCodeOpenDoorInfo() {
        XEngineNetRESTImpl xEngineNet = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNet.get(NetResource.URL_QR_CODE_OPENDOOR, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());
                try {
                    if (!TextUtils.isEmpty(result) && Utils.isJsonObject(result)) {
                        qrCodeResp = JSON.parseObject(result, QrCodeResp.class);
                        if (qrCodeResp.getCode() == 200) {
                            if (qrCodeResp.getData() != null) {
                                ConfigStore.getInstance().saveQrCodeOpenDoor(qrCodeResp.getData());
                                EventBus.getDefault().post(new MessageEvent(81, null));
                                Log.i("qrcode", "首页-二维码缓存成功");
                            } else {
                                ConfigStore.getInstance().clearQrCodeOpenDoor();
                                Log.i("qrcode", "首页-二维码缓存失败，mQrCodeOpenDoorBean或qrCodeOpenDoorBeanBaseResp为null");
                            }
                        } else {
                            //非200
                            ConfigStore.getInstance().clearQrCodeOpenDoor();
                            Log.i("qrcode", "首页-非200二维码缓存失败");
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                Log.i("qrcode", "首页-获取二维码报错" + error);
            }
        });
    }

    /**
     * Opens the URL through a chooser titled "请选择浏览器"; if no installed app can handle it, a "链接错误"
     * toast is shown instead.
     */
    private void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(getPackageManager());
            Intent openUrl = Intent.createChooser(intent, "请选择浏览器");
            startActivity(openUrl);
        } else {
            ToastUtils.showToast(this, "链接错误");
        }
    }

    /**
     * Returns at once when no user is stored. Otherwise the member is fetched by stored area code
     * and phone, member info and id are saved, and event 56 is posted. The first card's level
     * becomes a push tag, for example level 3 gives "membership_level_3".
     */
    private void getMemberInfo() {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> headers = new HashMap<>();
        UserBean user = ConfigStore.getInstance().getUserInfo();
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneArea", user.getPhoneAreaCode());
        params.put("phone", user.getPhone());
        xEngineNetREST.get(NetResource.URL_GET_MEMBER_INFO, NetResource.getCommonHeader(headers), params, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String result = FileUtils.readInputSteam(response.getBody());
                try {
                    if (!TextUtils.isEmpty(result) && Utils.isJsonObject(result)) {
                        GetMemberInfoResp info = JSON.parseObject(result, GetMemberInfoResp.class);
                        if (info.getCode() == 200 && info.getData() != null) {
                            ConfigStore.getInstance().saveMemberInfo(info.getData());
                            ConfigStore.getInstance().saveMemberId(info.getData().getMemberId());
                            EventBus.getDefault().post(new MessageEvent(56, null));

                            //推送标签设置
                            if (info.getData().getMemberCardRelats() != null && info.getData().getMemberCardRelats().size() > 0) {
                                MemberInfoBean.MemberCardRelatsBean member = info.getData().getMemberCardRelats().get(0);
                                Set<String> tags = new HashSet<>();
                                tags.add("membership_level_" + member.getLevelId());
                                TagAliasOperatorHelper.getInstance(getApplicationContext()).setTags(tags);

                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                LogUtils.d(TAG, "error:" + error);

            }
        });
    }

    /**
     * 获取当前tabWidget
     *
     * @return
     */
    public MyTabView getTabWidget() {
        // Gives fragments and other callers access to the tab bar, for example to change its tabs
        // or visibility.
        return mTabWidget;
    }

    /**
     * 开门Tab的点击
     */
    public void tabDoorOpen() {
        // Same debounce and tracking as tab 4, but without cached doors it goes directly to the
        // power check, skipping the people-room request.
        if (Utils.isFastClick()) {
            return;
        }
        if (isBlueTooth()) {
            //初始化蓝牙
            checkBlueTooth();
        } else {
            getBluetoothDoorsPower();
        }

        SensorsDataUtils.getInstance().trackBottomNavigationView("300", "开门");
    }
}
