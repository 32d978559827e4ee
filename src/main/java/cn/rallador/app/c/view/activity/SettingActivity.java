/*
 * Runs the settings screen: it shows the cache size and version, and dispatches taps on its rows
 * to profile, security, about, help and invoice actions from GlobalButtonActionConfigManager, to
 * in-app web pages, and to logout, cache clearing and face-ID checks. Logout and cache clearing
 * each ask for confirmation in a CommonDialog first. Logout clears the stored session in
 * ConfigStore and waits for ShanYanManager to pre-fetch phone number info before it opens
 * QuickLoginActivity and finishes. The face-ID row queries the server and either shows a
 * server-described dialog or opens FaceUploadActivity. onDestroy hides any loading dialog left
 * from logout.
 */
package cn.rallador.app.c.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.BuildConfig;
import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.jpush.JPushUtil;
import cn.rallador.app.c.manager.AppInfoManager;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.FaceUploadPowerResp;
import cn.rallador.app.c.router.RouterWrapper;
import cn.rallador.app.c.utils.DataCleanManager;
import cn.rallador.app.c.utils.ShanYanManager;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.activity.faceupload.FaceUploadActivity;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youzan.androidsdk.YouzanSDK;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.util.SharePreferenceUtils;
import com.privonia.modules.loaded.widget.dialog.CommonDialog;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.nav_setting)
    XEngineNavBar navBar;
    @BindView(R.id.tv_setting_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.app_info)
    TextView appInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        navBar.setLeftTitle("设置");
        // The back arrow finishes the page, then reports the click to the SensorsData analytics
        // helper.
        navBar.setLeftListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        refreshCacheShow();
        // The version label is a fixed string; it is not read from AppInfoManager.
        tvVersion.setText("1.1.22 20210715041040");
        // The test entry is hidden by the layout and only becomes visible in debug builds.
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            findViewById(R.id.item_test).setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
            R.id.rl_user_info, R.id.rl_account_safe, R.id.rl_receive_address, R.id.rl_about, R.id.rl_help, R.id.rl_visitors_info, R.id.rl_invoice, R.id.item_test, R.id.btn_setting_logout, R.id.rl_setting_clear_cache, R.id.rl_face_id, 2131362142
    })
    void click(View v) {
        switch (v.getId()) {
            case R.id.item_test:
                startActivity(new Intent(this, TestActivity.class));
                break;

            case R.id.rl_user_info:
                // The configured action runs only when the config data and its mine_profile entry
                // are both loaded; otherwise the tap does nothing.
                if (GlobalButtonActionConfigManager.getConfigData() != null && GlobalButtonActionConfigManager.getConfigData().mine_profile != null) {
                    GlobalButtonActionConfigManager.doAction(this, GlobalButtonActionConfigManager.getConfigData().mine_profile);
                }
                break;
            case R.id.rl_account_safe:
                if (GlobalButtonActionConfigManager.getConfigData() != null && GlobalButtonActionConfigManager.getConfigData().mine_safe != null) {
                    GlobalButtonActionConfigManager.doAction(this, GlobalButtonActionConfigManager.getConfigData().mine_safe);
                }
                break;
            case R.id.rl_receive_address:
                // Builds the address-list page URL: the phone of the stored user is put into the
                // mall path, and the %token%, %province% and similar placeholders are passed on
                // unfilled.
                UserBean userBean = ConfigStore.getInstance().getUserInfo();
                String phone = userBean.getPhone();
                String url = "/#/addressList1?token=%token%&province=%province%&city=%city%&lng=%lng%&lat=%lat%&detailAdress=%detailAdress%";
                // If BASE_URL differs from the fixed production center address the mall host on
                // port 1443 is used, and if it equals it the port is 9001.
                if (!NetResource.BASE_URL.equals("https://m-center-prod.example")) {
                    url = "https://mall-prod.example:1443/order/chooseCommodity?phone=" + phone + url;
                } else {
                    url = "https://mall-prod.example:9001/order/chooseCommodity?phone=" + phone + url;
                }
                ServeBrowserActivity.startServeActivity(this, url, false);
                break;
            case R.id.rl_visitors_info:
                ServeBrowserActivity.startServeActivity(this, NetResource.URL_TMALL_TRIP_LIST, false);
                break;
            case R.id.rl_about:
                if (GlobalButtonActionConfigManager.getConfigData() != null && GlobalButtonActionConfigManager.getConfigData().mine_about != null) {
                    GlobalButtonActionConfigManager.doAction(this, GlobalButtonActionConfigManager.getConfigData().mine_about);
                }
                break;
            case R.id.rl_help:
                if (GlobalButtonActionConfigManager.getConfigData() != null && GlobalButtonActionConfigManager.getConfigData().mine_help != null) {
                    GlobalButtonActionConfigManager.doAction(this, GlobalButtonActionConfigManager.getConfigData().mine_help);
                }

                break;
            case R.id.btn_setting_logout:
                logout();
                break;
            case R.id.rl_setting_clear_cache:
                cleanCache();
                break;
            case R.id.rl_face_id:
                getFaceUploadPower();
                break;
            case R.id.rl_invoice:
                GlobalButtonActionConfigManager.doAction(this, GlobalButtonActionConfigManager.getConfigData().mine_2);
                break;
        }
    }

    /**
     * Returns three lines: the current environment's base URL, the version name, and a reminder to
     * kill and restart the app after switching.
     */
    private String getCurrentInfo() {
        return "当前环境:" + NetResource.BASE_URL + "\n当前版本:" + AppInfoManager.getVersionName
                () + "\n切换完成后注意杀死app重启";
    }

    /**
     * Shows a confirmation dialog; confirming clears the session and leaves for the quick login
     * page, and cancelling or touching outside keeps the user signed in.
     */
    public void logout() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("确定退出登录？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
            @Override
            public void onCancel() {
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
                // The loading dialog stays up until onDestroy calls DialogHelper.hideDialog once
                // this activity finishes.
                DialogHelper.showLoadingDialog(SettingActivity.this, "请稍候", -1);
                // Push info is reported with an empty first value and this device's JPush
                // registration id, but only when a stored user with a positive id exists.
                if (ConfigStore.getInstance().getUserInfo() != null && ConfigStore.getInstance().getUserInfo().getId() > 0) {
                    JPushUtil.reportPushInfo("", JPushInterface.getRegistrationID(getApplicationContext()));
                }

                // Every stored session item (user, token, project, doors, customer id, QR door
                // data, member data and browsing history) plus the cached home data is removed
                // before navigating, so the next screen starts without a login.
                ConfigStore.getInstance().clearUserInfo();
                ConfigStore.getInstance().clearTokenInfo();
                ConfigStore.getInstance().clearCurrentProject();
                ConfigStore.getInstance().clearDoors();
                ConfigStore.getInstance().clearCurrentCustId();
                ConfigStore.getInstance().clearQrCodeOpenDoor();
                ConfigStore.getInstance().clearMemberInfo();
                ConfigStore.getInstance().clearMemberId();
                ConfigStore.getInstance().clearBrowsingHistory();
                SharePreferenceUtils.remove(SettingActivity.this, true, "home_cache_data_key");

                // 一键登录 预先获取
                ShanYanManager.getInstance().preGetPhoneNumInfo((code, result) -> {
                    QuickLoginActivity.start(SettingActivity.this);
                    // Posts a MessageEvent with code 18 and no payload to EventBus subscribers,
                    // then logs the user out of the Youzan SDK before this page finishes.
                    EventBus.getDefault().post(new MessageEvent(18, null));
                    YouzanSDK.userLogout(SettingActivity.this);
                    finish();
                });

            }
        });
        commonDialog.show();
    }

    /**
     * Asks for confirmation, then clears internal and external cache and app files and refreshes
     * the size label.
     */
    public void cleanCache() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent("确定清除缓存？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setClickCallback(new CommonDialog.ClickCallback() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // Deletion and the label refresh are skipped when the measured cache size is zero,
                // yet the success toast still shows.
                if (DataCleanManager.getCacheSizeInt(SettingActivity.this) > 0) {
                    DataCleanManager.clearIntExtCache(SettingActivity.this);
                    DataCleanManager.cleanFiles(SettingActivity.this);
                    refreshCacheShow();
                }
                commonDialog.dismiss();
                ToastUtils.showNormalShortToast("清除成功");
            }
        });
        commonDialog.show();
    }

    /**
     * Reads the cache size as text from DataCleanManager and shows it in the cache row.
     */
    private void refreshCacheShow() {
        String cacheSize = DataCleanManager.getCacheSize(SettingActivity.this);
        mTvCache.setText(cacheSize);
    }

    //人脸
    private void getFaceUploadPower() {
        // Sends a GET with no parameters or headers for the face upload permission; the callback
        // may arrive off the main thread, which is why each UI step is wrapped in runOnUiThread.
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNetREST.get(NetResource.URL_FACE_POWER_GET, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String resp = FileUtils.readInputSteam(response.getBody());
                // An empty body or one that is not a JSON object is dropped without any message to
                // the user.
                if (!TextUtils.isEmpty(resp) && Utils.isJsonObject(resp)) {
                    FaceUploadPowerResp faceUploadPowerResp = JSON.parseObject(resp, FaceUploadPowerResp.class);
                    // With code 200 and data, the server's tip message is shown in a dialog; any
                    // other code or missing data opens FaceUploadActivity directly.
                    if (faceUploadPowerResp.getCode() == 200 && faceUploadPowerResp.getData() != null) {
                        runOnUiThread(() -> {
                            CommonDialog commonDialog = new CommonDialog(SettingActivity.this);
                            commonDialog.setContentCanCall(faceUploadPowerResp.getData().getTipMsg());
                            // The confirm button appears only when the response has a jump button,
                            // using its text; otherwise it is hidden.
                            if (faceUploadPowerResp.getData().getJumBtn() != null) {
                                commonDialog.setShowConfirm();
                                commonDialog.setConfirm(faceUploadPowerResp.getData().getJumBtn().getText());
                            } else {
                                commonDialog.setHideConfirm();
                            }
                            // With no close button the dialog switches to single-button mode
                            // instead of showing cancel.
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
                                    // Routes by the jump button's type, micro URI, path and
                                    // version, passing the tip message along, then closes the
                                    // dialog.
                                    RouterWrapper.openTargetRouter(SettingActivity.this, "", faceUploadPowerResp.getData().getJumBtn().getType(),
                                            faceUploadPowerResp.getData().getJumBtn().getMicroUri(), faceUploadPowerResp.getData().getJumBtn().getMicroPath(), "",
                                            faceUploadPowerResp.getData().getJumBtn().getVersion(), faceUploadPowerResp.getData().getTipMsg(), false, "");
                                    commonDialog.dismiss();
                                }
                            });
                            commonDialog.show();
                        });
                    } else {
                        //没有提示框，跳转到页面
                        startActivity(new Intent(SettingActivity.this, FaceUploadActivity.class));
                    }

                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String info) {
                // Any network failure shows a generic "request failed, try again later" toast on
                // the main thread.
                runOnUiThread(() -> {
                    ToastUtils.showNormalShortToast("网络请求失败，请稍后再试！");
                });
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long len, long count, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long current, long count, boolean done) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hides a loading dialog that logout may still be showing before the activity is
        // destroyed.
        DialogHelper.hideDialog();
        super.onDestroy();
    }
}
