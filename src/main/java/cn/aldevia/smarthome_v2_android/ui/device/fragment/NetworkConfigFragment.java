/*
 * Drives Wi-Fi setup of a device: the user confirms the current network and types its password,
 * and a network-config component service does the pairing. On view creation the fragment registers
 * on EventBus, asks for location and phone-state permissions, fills in the network name and
 * obtains the service, installing one listener that handles progress, success, failure and
 * access-point switch callbacks. initWifiConfig runs again after a permission result that grants
 * everything and on each NetworkChangeEvent, swapping between the config form and a prompt to join
 * Wi-Fi. Pressing next sends the map built by startConfig to the service, and onDestroyView
 * unregisters the fragment and destroys the service.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.AppExecutors;
import cn.aldevia.base.event.NetworkChangeEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.NetworkUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.network_config.INetworkConfigService;
import cn.aldevia.component.network_config.OnNetworkConfigListener;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.event.NetworkConfigSuccessEvent;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presentation:wifi配网
 */
public class NetworkConfigFragment extends BaseFragment {

    /**
     * Request code sent with the permission request in initPermission.
     */
    private static final int REQUEST_PERMISSIONS = 1001;
    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;

    @BindView(R2.id.et_wifi_name)
    EditText mEtWifiName;
    @BindView(R2.id.et_password)
    EditText mEtPassword;
    @BindView(R2.id.btn_next_step)
    CommonIconButton mBtnNextStep;
    @BindView(R2.id.cl_config)
    ConstraintLayout mClConfig;
    @BindView(R2.id.cl_set_wifi)
    ConstraintLayout mClSetWifi;

    /**
     * SSID captured when next is pressed, before configuration starts; the access-point switch
     * dialog in onSwitchAp shows it.
     */
    private String mPreSsid;
    /**
     * Null when no component service is registered; startConfig and destroyConfig check for null
     * before using it.
     */
    private INetworkConfigService mNetworkConfigService;
    /**
     * Passed unchanged to the service under the key hType.
     */
    private int mHType;

    public static NetworkConfigFragment newInstance() {
        return new NetworkConfigFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_network_config;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        getActivityAsFragmentActivity().setBackgroundColor(R.color.color_E5E5EA);
        mTopToolbar.setOnLeftItemClick(clickedView -> {
            finishFragment();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
        });

        // The helper watches both fields, and the flag it reports turns the next button on or off.
        ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil();
        buttonEnableUtil.addEditText(mEtWifiName, mEtPassword);
        buttonEnableUtil.setListener(isHasContent -> mBtnNextStep.setEnabled(isHasContent));
        // With no key listener the name field can't be typed into, so its text comes only from
        // setWifiName.
        mEtWifiName.setKeyListener(null);

        // mHType is set before any path can reach startConfig; the three init calls then pick the
        // panel, ask for permissions and attach the service listener.
        mHType = 25;
        initWifiConfig();
        initPermission();
        initHisenseConfig();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops NetworkChangeEvent from calling initWifiConfig on views being
        // torn down; the config service is then destroyed before the base class tears the view
        // down.
        EventBus.getDefault().unregister(this);
        destroyConfig();
        super.onDestroyView();
    }

    @OnClick({R2.id.btn_next_step, R2.id.btn_set_wifi})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The SSID is read before the service starts so that a later access-point switch dialog
        // can name it; startQuickConfig returns false only when no service exists, and then a tip
        // is shown instead.
        if (id == R.id.btn_next_step) {//WIFI配网
            mPreSsid = NetworkUtil.currentSsid(getActivity());
            if (!startQuickConfig()) {
                showTipMsg(R.string.network_config_wifi_unset_config_service);
            }
        } else if (id == R.id.btn_set_wifi) {//配置WIFI
            goSwitchAp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // -1 is the platform's PERMISSION_DENIED value. The first denied entry shows a dialog and
        // returns without refreshing: confirm asks again through initPermission, and cancel backs
        // out. If every entry is granted, or the array is empty, the Wi-Fi state is refreshed,
        // since the SSID may now be readable.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == -1) {
                DialogUtil.alert(getActivity(), "提示", "请允许应用获取权限，否则无法正常使用", false, "确定", "取消", new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog cocoaDialog) {
                        initPermission();
                    }
                }, new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog cocoaDialog) {
                        onBackPressed();
                    }
                }).show();
                return;
            }
        }
        initWifiConfig();
    }

    @Subscribe
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        initWifiConfig();
    }

    private void initPermission() {
        // Runtime permissions exist only from API 23. Both permissions are requested together when
        // either one is missing, and the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) || !checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSIONS);
            }
        }
    }

    private void initWifiConfig() {
        // When not on Wi-Fi, only the set-Wi-Fi prompt shows. On Wi-Fi the config form shows at
        // once, while the internet probe runs on the network IO executor; its result is posted
        // back to the main thread because setWifiName touches views.
        if (NetworkUtil.getConnectedType(getActivity()) != ConnectivityManager.TYPE_WIFI) {
            setConfigShow(false);
        } else {
            setConfigShow(true);
            AppExecutors.getInstance().networkIO().execute(() -> {
                if (NetworkUtil.isInternetAvailable()) {
                    AppExecutors.getInstance().mainThread().execute(() -> setWifiName(true));
                } else {
                    AppExecutors.getInstance().mainThread().execute(() -> setWifiName(false));
                }
            });
        }
    }

    private void setWifiName(boolean available) {
        // A null SSID, or the placeholder the platform reports when the SSID cannot be read,
        // becomes empty text, which keeps the next button disabled.
        String ssid = NetworkUtil.currentSsid(getActivity());
        mEtWifiName.setText(TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid) ? "" : ssid);
        // The fields stay enabled only when the probe reported internet access; otherwise they are
        // disabled and a tip is shown.
        mEtWifiName.setEnabled(available);
        mEtPassword.setEnabled(available);

        if (!available) {
            showTipMsg(R.string.network_config_wifi_unavailable);
        }
    }

    private void setConfigShow(boolean config) {
        // The two panels are exclusive: true shows the config form, false shows the set-Wi-Fi
        // prompt.
        mClSetWifi.setVisibility(config ? View.GONE : View.VISIBLE);
        mClConfig.setVisibility(config ? View.VISIBLE : View.GONE);
    }

    /**
     * 事件配网监听器
     */
    private void initHisenseConfig() {
        // The service may be absent; the field is still assigned, so later calls see null and skip
        // it.
        INetworkConfigService componentService = ComponentServiceFactory
                .getInstance().getComponentService(INetworkConfigService.class);
        mNetworkConfigService = componentService;
        if (componentService != null) {
            componentService.initConfig(new OnNetworkConfigListener() {
                @Override
                public void onConfiguring(int step) {
                    // Each progress step repeats the tip and shows the loading indicator;
                    // hideLoading in onSuccess or onFailed ends it.
                    showTipMsg(R.string.network_config_wifi_configuring);
                    showLoading();
                }

                @Override
                public void onSuccess(Map<String, String> map) {
                    hideLoading();
                    // The success event is posted before the activity finishes, so subscribers
                    // receive it before this screen goes away.
                    EventBus.getDefault().post(new NetworkConfigSuccessEvent());
                    finishActivity();
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    hideLoading();
                    // Code 3 opens a dialog whose action retries through startAPConfig; any other
                    // code moves on to NetworkConfigFailFragment.
                    if (code == 3) {
                        DialogUtil.alert(NetworkConfigFragment.this.getActivity(), R.string.network_config_wifi_ap_title, R.string.network_config_wifi_ap_tips, R.string.network_config_wifi_connect_wifi, dialog -> startAPConfig()).show();
                    } else {
                        getActivityAsFragmentActivity().navigateTo(NetworkConfigFailFragment.newInstance());
                    }
                }

                @Override
                public void onSwitchAp(int result) {
                    // Result 0 opens Wi-Fi settings directly; any other result first shows a
                    // dialog naming mPreSsid, and its action then opens the settings.
                    if (result == 0) {
                        goSwitchAp();
                    } else {
                        DialogUtil.alert(NetworkConfigFragment.this.getActivity(), getString(R.string.network_config_wifi_ap_success, mPreSsid), "", getString(R.string.network_config_wifi_connect_wifi), dialog -> goSwitchAp()).show();
                    }
                }

                @Override
                public void onLog(String log) {

                }
            });
        }
    }

    /**
     * mode : 0：快连模式配网， 1：AP模式配网
     */
    private boolean startQuickConfig() {
        // Returns false only when no service is available, since startConfig builds the map either
        // way.
        return startConfig(0);
    }

    private void startAPConfig() {
        startConfig(1);
    }

    private boolean startConfig(int mode) {
        // The service receives the BSSID read at this moment rather than the text of the name
        // field, plus the typed password, the mode and mHType. For example, a quick start sends
        // mode 0 and an AP retry sends mode 1, each with hType 25.
        Map<String, Object> map = new HashMap<>();
        map.put("bssid", NetworkUtil.currentBSsid(getActivity()));
        map.put("password", mEtPassword.getText().toString());
        map.put("mode", mode);
        map.put("hType", mHType);
        if (mNetworkConfigService != null) {
            mNetworkConfigService.startConfig(map);
            return true;
        } else {
            return false;
        }
    }

    private void destroyConfig() {
        if (mNetworkConfigService != null) {
            mNetworkConfigService.destroy();
        }
    }

    /**
     * 切换到AP模式
     */
    private void goSwitchAp() {
        // Opens the system Wi-Fi settings as a new task so the user can change networks.
        Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        wifiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(wifiIntent);// 转到wifi设置界面
    }

}
