/*
 * Lets the user edit one device's name: the device comes in the arguments, the field is prefilled
 * with its name, and the toolbar's right item checks the input and asks DevicePresenter to rename.
 * On success the name is written to the passed device and to its cached copy, then returned to the
 * target fragment through its onActivityResult under NEW_DEVICE_NAME before this screen closes.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

public class RenameDeviceFragment extends BaseFragment<DevicePresenter> {

    @BindView(R.id.et_device_name)
    EditText mEtDeviceName;
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolbar;

    private SHBaseDevice mTargetDevice;
    private String mNewDeviceName;
    /**
     * Extra key under which the target fragment receives the new name.
     */
    public final static String NEW_DEVICE_NAME = "NEW_DEVICE_NAME";

    /**
     * Despite its name, this key holds the whole serialized SHBaseDevice.
     */
    private static final String DEVICE_ID = "DEVICE_ID";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rename_device;
    }

    public static RenameDeviceFragment newInstance(SHBaseDevice device) {
        RenameDeviceFragment renameDeviceFragment = new RenameDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DEVICE_ID, device);
        renameDeviceFragment.setArguments(bundle);
        return renameDeviceFragment;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(new RenameViewImpl());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        mTargetDevice = (SHBaseDevice) getArguments().getSerializable(DEVICE_ID);
        // preDeviceName is captured by the click lambda to detect an unchanged name.
        String preDeviceName = SmartHomeCommonUtil.getDeviceNameWithoutEllipsis(mTargetDevice);
        mEtDeviceName.setText(preDeviceName);
        CommonUtil.setEditTextInhibitInputSpaChat(mEtDeviceName);

        mToolbar.setOnRightItemClick(v -> {
            // Input is trimmed, so "  Lamp " becomes "Lamp"; checks run in order: empty, already
            // used, unchanged.
            mNewDeviceName = mEtDeviceName.getText().toString().trim();
            if (TextUtils.isEmpty(mNewDeviceName)) {
                showTipMsg(getString(R.string.device_name_not_null));
                return;
            } else if (DeviceUtil.isDeviceNameRepeat(mTargetDevice, mNewDeviceName)) {
                showTipMsg(getString(R.string.device_name_exist));
                return;
            }
            // An unchanged name closes the screen without a request.
            if (TextUtils.equals(preDeviceName, mNewDeviceName)) {
                finishFragment();
                return;
            }
            showLoading();
            mPresenter.editDeviceName(mTargetDevice, mNewDeviceName);
        });

        mToolbar.setOnLeftItemClick(v -> finishFragment());
    }

    private class RenameViewImpl extends DeviceContract.ViewImpl {

        public RenameViewImpl() {
            super(RenameDeviceFragment.this);
        }

        /**
         * Hides the loading view, then returns early with nothing updated and the screen still
         * open when there is no target fragment. The extra sent back holds mNewDeviceName, the
         * trimmed input, not the data argument.
         */
        @Override
        public void editDeviceName(String data) {
            hideLoading();
            if (getTargetFragment() == null) {
                return;
            }
            mTargetDevice.setDeviceName(data);
            String deviceId = mTargetDevice.getDeviceId();
            SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(deviceId);
            // The cached copy is updated only when the device is in the cache.
            if (device != null) {
                device.setDeviceName(data);
                DeviceCacheManager.getInstance().getDeviceCacheHelper().update(device);
            }
            Intent intent = new Intent();
            intent.putExtra(NEW_DEVICE_NAME, mNewDeviceName);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            finishFragment();
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            hideLoading();
            showTipMsg(errorMsg);
        }
    }

}
