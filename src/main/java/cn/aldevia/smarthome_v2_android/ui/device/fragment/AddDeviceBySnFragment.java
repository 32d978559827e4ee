/*
 * Lets the user type or confirm a device serial number, registers that device and then routes the
 * user by the outcome. initView reads the product id, home id and scanned device from the
 * arguments; if the scan carries a MAC, the field is filled with it and locked. A click on the add
 * button calls addDeviceBySn on DevicePresenter. On success, DeviceViewImpl either installs the
 * device into a device point through a lazily created install presenter (home-mode install) or
 * adds it to the home, and the finished callbacks open AssignRoomFragment. Failures hide the
 * loading indicator and open AddDeviceFailFragment with a retry label.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.ui.assistant.contact.AssistantDevicePointInstallContact;
import cn.aldevia.smarthome_v2_android.ui.assistant.presenter.AssistantDevicePointInstallPresenterImpl;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AddDeviceBySnFragment extends BaseFragment<DevicePresenter> {

    /**
     * Argument keys shared by newInstance and initView; both sides must use the same string or the
     * values read back are null.
     */
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    private static final String KEY_HOME_ID    = "KEY_HOME_ID";
    private static final String KEY_DEVICE     = "KEY_DEVICE";

    @BindView(R.id.et_add_device_sn)
    EditText          mEtDeviceSn;
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar   mToolbar;
    @BindView(R.id.btn_add_device_add_gateway)
    CommonIconButton  mBtnAddGateway;


    private String mProductId;
    private String mHomeId;
    /**
     * Trimmed field text, read again on every click of the add button.
     */
    private String mDeviceSn;
    /**
     * MAC from the scanned device, if any; when set it replaces the typed text as the second
     * argument of addDeviceBySn.
     */
    private String mDevicMac;
    private ScanDevice scanDevice;

    /**
     * True only when the product config has a subscribed mode and the "lowercase" param; then the
     * typed serial is lowercased before sending.
     */
    private boolean mIsRequestLowerCase;

    /**
     * Created on the first home-mode success and reused after that.
     */
    private AssistantDevicePointInstallPresenterImpl installPresenter;

    /**
     * Puts the values into the argument Bundle so they survive re-creation; a null scanDevice
     * means no MAC is filled in and no device point id is sent.
     */
    public static AddDeviceBySnFragment newInstance(String productId ,String homeId,ScanDevice scanDevice) {
        AddDeviceBySnFragment fragment = new AddDeviceBySnFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PRODUCT_ID, productId);
        args.putString(KEY_HOME_ID, homeId);
        args.putSerializable(KEY_DEVICE, scanDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_device_by_sn;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(new DeviceViewImpl());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // With no arguments, setup stops here: no toolbar listener, no button enabling and no
        // product label.
        if (getArguments() == null) {
            return;
        }
        CommonUtil.setEditTextInhibitInputSpaChat(mEtDeviceSn);

        scanDevice = (ScanDevice) getArguments().getSerializable(KEY_DEVICE);
        mProductId = getArguments().getString(KEY_PRODUCT_ID);
        mHomeId = getArguments().getString(KEY_HOME_ID);

        if (null != scanDevice && null != scanDevice.getXGDevice())
            mDevicMac = scanDevice.getXGDevice().getMac();
        // A scanned MAC is shown and the field locked, so the user cannot send a different id for
        // this device.
        if (!TextUtils.isEmpty(mDevicMac))
        {
            mEtDeviceSn.setText(mDevicMac);
            mEtDeviceSn.setEnabled(false);
        }

        mToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Keeps the add button enabled only while the serial field has content, as reported by
        // ButtonEnableUtil.
        ButtonEnableUtil btnEnabledUtil= new ButtonEnableUtil();
        btnEnabledUtil.addEditText(mEtDeviceSn);
        btnEnabledUtil.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isAllHasContent) {
                mBtnAddGateway.setEnabled(isAllHasContent);
            }
        });

        // Null for an unknown product id, which keeps the layout's default button text and leaves
        // lowercasing off.
        ProductConfig product = ProductConfigHelper.getInstance().getProductConfigByProductId(mProductId);
        if (product != null)
        {
            String categoryName = product.getName();
            if (!TextUtils.isEmpty(categoryName))
                mBtnAddGateway.setText(CommonUtil.getString(R.string.add_device_add_category_format, categoryName));
            // Both checks must pass before the "lowercase" param is looked at.
            if (product.getSubscribedMode()!=null)
                if(ProductConfigHelper.getInstance().isProductConfigHasParams(product,"lowercase"))
                    mIsRequestLowerCase=true;
        }
    }

    @OnClick({R.id.btn_add_device_add_gateway})
    public void onViewClicked(View view) {
        // Trimming makes input of only spaces count as empty, so it is rejected with a tip.
        mDeviceSn = mEtDeviceSn.getText().toString().trim();
        if (TextUtils.isEmpty(mDeviceSn)) {
            showTipMsg(getString(R.string.add_device_sn_not_null));
            return;
        }
        // Each DeviceViewImpl path hides this loading again, except the home-mode path, where
        // AssistantViewImpl hides it.
        showLoading();
        String sn;
        // Example: MAC "AA:BB", field "AB12", lowercase on gives addDeviceBySn(productId, "AA:BB",
        // "ab12", homeId); with no MAC the second argument is "AB12".
        if (TextUtils.isEmpty(mDevicMac))
            sn = mDeviceSn;
        else
            sn = mDevicMac;
        mPresenter.addDeviceBySn(mProductId,sn,mIsRequestLowerCase?mDeviceSn.toLowerCase():mDeviceSn,mHomeId);
    }

    /**
     * Handles DevicePresenter results for this fragment.
     */
    private class DeviceViewImpl extends DeviceContract.ViewImpl {
        public DeviceViewImpl() {
            super(AddDeviceBySnFragment.this);
        }

        @Override
        public void addDeviceBySn(SHBaseDevice device) {
            // Home-mode install links the new device to the scan's device point; otherwise the
            // device is added to the home with a null second argument.
            boolean isHomeModeInstall = SmartHomeCommonUtil.isHomeModeInstall();
            if (isHomeModeInstall) {
                String devicePointId = null;
                if (scanDevice != null) devicePointId = scanDevice.getInstallDevicePointId();
                String deviceId = device.getDeviceId();

                if (installPresenter == null)
                    installPresenter = new AssistantDevicePointInstallPresenterImpl(new AssistantViewImpl());
                installPresenter.installDevice2DevicePoint(mHomeId, devicePointId, deviceId);
            } else {
                DevicePresenter presenter = getPresenter();
                // With no presenter the chain cannot go on, so loading is hidden here to keep it
                // from staying on screen.
                if (presenter != null) {
                    presenter.addDeviceToHome(mHomeId, null, device.getDeviceId());
                } else {
                    hideLoading();
                }
            }
        }

        @Override
        public void addDeviceFinished(String deviceId) {
            // Both the finished and the to-room callbacks open AssignRoomFragment with the same
            // arguments.
            hideLoading();
            getActivityAsFragmentActivity().showHideFragment(AssignRoomFragment.newInstance(mProductId, deviceId, null), false);
        }

        @Override
        public void addDeviceToRoom(String deviceId, String roomId) {
            hideLoading();
            getActivityAsFragmentActivity().showHideFragment(AssignRoomFragment.newInstance(mProductId, deviceId, null), false);
        }

        @Override
        public void onFailed(int statusCode, String msg) {
            handleAddDeviceFail(msg);
        }


        @Override
        public void addDeviceFailed(int code, String msg) {
            handleAddDeviceFail(msg);
        }

        /**
         * Shared by both failure callbacks: shows the fail page with a retry label, then a tip
         * with the raw message.
         */
        private void handleAddDeviceFail(String msg) {
            hideLoading();
            String tip = DeviceUtil.generateDeviceAddFailTip(msg, null);
            String text = CommonUtil.getString(R.string.device_add_retry);
            getActivityAsFragmentActivity().showHideFragment(AddDeviceFailFragment.newInstance(mProductId, tip, text));
            showTipMsg(msg);
        }
    }

    /**
     * Handles the result of installing the device into a device point.
     */
    private class AssistantViewImpl extends AssistantDevicePointInstallContact.ViewImpl {

        public AssistantViewImpl() {
            super(AddDeviceBySnFragment.this);
        }

        @Override
        public void installDevice2DevicePointResult(Result<SHBaseDevice> result) {
            hideLoading();
            // On success the local device-point record gets the device id and install id before
            // the activity closes; failure shows the same fail page as handleAddDeviceFail.
            if (result.isSuccess()) {
                SmartHomeCommonUtil.updateDeviceInDevicePoint(result.result.getDeviceId(), result.result.getInstallDeviceId());
                showTipMsg(CommonUtil.getString(R.string.device_add_success));
                finishActivity();
            } else {
                String tip = DeviceUtil.generateDeviceAddFailTip(result.msg, null);
                String text = CommonUtil.getString(R.string.device_add_retry);
                getActivityAsFragmentActivity().showHideFragment(AddDeviceFailFragment.newInstance(mProductId, tip, text));
                showTipMsg(result.msg);
            }
        }
    }

    /**
     * Lowercases each inserted chunk; returning null keeps the source as typed, per the
     * InputFilter contract.
     */
    private static class LowerCaseInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null) {
                return source.toString().toLowerCase();
            } else {
                return null;
            }
        }
    }
}
