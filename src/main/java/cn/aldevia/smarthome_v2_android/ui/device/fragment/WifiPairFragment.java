/*
 * Collects a Wi-Fi name and password and hands them to the AddDeviceBiz SDK to provision a device
 * over BLE. initView prefills the SSID from the phone's current connection. The next button checks
 * both fields and starts adding only when the BLE flag from the arguments is set. When the SDK
 * reports that the device is waiting for credentials, toggleProvision sends the stored SSID and
 * password. On success the host activity receives a ScanDevice and, if a product key came back,
 * routes to the connection-config page for a result. onDestroyView stops any add still in
 * progress.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.IAddDeviceListener;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.iot.aep.component.router.Router;

/**
 * WIFI配网
 */
public class WifiPairFragment extends BaseFragment {
    private static final String TAG = "WifiPairFragment";

    @BindView(R.id.et_ssid)
    EditText mEtSsid;

    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.iv_eye)
    ImageView mIvEye;

    @BindView(R.id.btn_next)
    CommonIconButton mBtnNext;
    private static final String PRODUCT = "product";
    private static final String PAIR_MODEL = "pairModel";

    /**
     * The password starts hidden, matching the icon and transformation that initView sets.
     */
    private boolean mPasswordOpened = false;
    /**
     * This comes from the pairModel argument. When it is false, the next button validates the
     * fields but starts nothing.
     */
    private boolean mWithBle;
    private ProductConfig mProduct;
    /**
     * Together with mSsid, this is captured on each Next click and read later by
     * onProvisionPrepare, so the SDK gets the values from the last click.
     */
    private String mPassword;
    private String mSsid;

    public static WifiPairFragment newInstance(ProductConfig product, boolean pairModel) {
        WifiPairFragment fragment = new WifiPairFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRODUCT, product);
        args.putBoolean(PAIR_MODEL, pairModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wifi_pair;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        mWithBle = getArguments().getBoolean(PAIR_MODEL);
        mProduct = (ProductConfig) getArguments().getSerializable(PRODUCT);
        mIvEye.setBackgroundResource(R.drawable.ic_password_close);
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        WifiManager wifiManager = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // With no connection info, or with the unknown-SSID placeholder below, the SSID field is
        // left blank.
        if (wifiInfo == null) {
            return;
        }
        String name = wifiInfo.getSSID();
        // The platform reports this placeholder when the SSID cannot be read.
        if ("<unknown ssid>".equals(name)) {
            return;
        }
        // Android wraps UTF-8 SSIDs in double quotes, so "\"Home\"" becomes Home. Every quote
        // character is removed, including any inside the name.
        if (!TextUtils.isEmpty(name) && name.contains("\"")) {
            name = name.replace("\"", "");
        }
        mEtSsid.setText(name);
    }

    @OnClick({R.id.toolbar_left_item, R.id.iv_eye, R.id.btn_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.iv_eye) {
            mPasswordOpened = !mPasswordOpened;
            if (mPasswordOpened) {
                mIvEye.setBackgroundResource(R.drawable.ic_password_open);
                mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mIvEye.setBackgroundResource(R.drawable.ic_password_close);
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // This moves the cursor to the end after the transformation changes. It uses the
            // trimmed length, so for "abc " the cursor lands at 3, before the trailing space.
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
        } else if (id == R.id.btn_next) {
            mSsid = mEtSsid.getText().toString().trim();
            // The SSID is trimmed; the password is sent to the device exactly as typed.
            mPassword = mEtPassword.getText().toString();
            if (TextUtils.isEmpty(mSsid)) {
                showTipMsg("请输入Wi-Fi名称");
                return;
            }
            // The password is not trimmed, so a password made only of spaces passes this check.
            if (TextUtils.isEmpty(mPassword)) {
                showTipMsg("请输入Wi-Fi密码");
                return;
            }
            if (mWithBle) {
                showLoading();
                addDeviceWithBle();
            }
        }
    }

    private void addDeviceWithBle() {
        DeviceInfo deviceInfo = new DeviceInfo();
        // The product key comes from the product's attach config, while productId and linkType are
        // fixed values.
        deviceInfo.productKey = mProduct.getAttach().getAliPkey();
        deviceInfo.productId = "371175";
        deviceInfo.linkType = "ForceAliLinkTypeBLE";
        // 设置发现的设备信息
        AddDeviceBiz.getInstance().setDevice(deviceInfo);

        // The add runs asynchronously and reports each stage through this listener.
        AddDeviceBiz.getInstance().startAddDevice(getActivity(), new IAddDeviceListener() {
            @Override
            public void onPreCheck(boolean isReady, DCErrorCode dcErrorCode) {
                Log.d(TAG, "onPreCheck: " + dcErrorCode);
            }

            @Override
            public void onProvisionPrepare(int type) {
                Log.d(TAG, "onProvisionPrepare: " + type);
                // type 1: the device waits for the Wi-Fi SSID and password
                if (1 == type) {
                    // This gives the SDK 60 seconds to deliver the credentials and finish
                    // provisioning.
                    int timeoutSeconds = 60;
                    AddDeviceBiz.getInstance().toggleProvision(mSsid, mPassword, timeoutSeconds);
                }
            }

            @Override
            public void onProvisioning() {
                Log.d(TAG, "onProvisioning: 配网中");
            }

            @Override
            @Deprecated
            public void onProvisionStatus(ProvisionStatus status) {
                Log.d(TAG, "onProvisionStatus: " + status.code());
            }

            @Override
            public void onProvisionedResult(boolean isSuccess, DeviceInfo deviceInfo, DCErrorCode errorCode) {
                // The loading indicator is cleared for both success and failure.
                hideLoading();
                Log.d(TAG, "配网结果: " + errorCode + ", 是否成功 = " + isSuccess);
                if (isSuccess) {
                    ScanDevice scanDevice = new ScanDevice(null, mProduct);
                    ((AddDeviceActivity) getActivity()).setScanDevice(scanDevice);

                    // If no product key came back, nothing is routed and the user stays on this
                    // screen with the loading indicator cleared.
                    if (deviceInfo.productKey != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", "HOMELINK_AQUARIUS");
                        bundle.putString("productKey", deviceInfo.productKey);
                        bundle.putString("deviceName", deviceInfo.deviceName);
                        bundle.putString("token", deviceInfo.token);
                        bundle.putString("addDeviceFrom", deviceInfo.addDeviceFrom);
                        // The request code 4098 is how the host activity will recognise this
                        // result.
                        Router.getInstance().toUrlForResult(getActivity(), "link://router/connectConfig", 4098, bundle);
                    }
                } else {
                    showTipMsg("配网失败 " + errorCode.msg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The SDK's add process is stopped before the view is torn down, so it does not keep
        // running after the screen is gone.
        AddDeviceBiz.getInstance().stopAddDevice();
        super.onDestroyView();
    }
}
