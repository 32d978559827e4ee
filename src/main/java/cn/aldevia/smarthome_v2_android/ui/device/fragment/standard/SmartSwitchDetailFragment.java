/*
 * Shows and controls a one-, two- or three-gang wall switch. init wraps the current device in a
 * SmartSwitch model and picks the button layout from its switch type. It then loads the per-button
 * names from the device cache or, on a cache miss, from the server through devicePresenter. Device
 * pushes update the model in deviceStatusObserver, and widgetChangeObserver redraws the gang
 * buttons and the all-on/all-off control from it. A button click either toggles one gang and sends
 * it through getPresenter().controlDevice, or, while edit mode is on, opens a shared rename
 * dialog. A confirmed name is saved as an extended property, cached and shown by
 * updateButtonNames.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.estate.api.component.ApiUtil;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.SmartSwitch;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Map;

/**
 * Implements OnTouchListener so that a tap on the fragment's root view can leave edit mode; see
 * onTouch.
 */
@Deprecated
public class SmartSwitchDetailFragment extends BaseNativeDetailFragment implements View.OnTouchListener {
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolbar;
    @BindView(R.id.iv_bg_img)
    ImageView mIvBackground;
    @BindView(R.id.btn_switch_one)
    Button mBtnOne;
    @BindView(R.id.layout_empty_view)
    View mEmptyView;
    @BindView(R.id.ll_switch_two)
    View mBtnTwoLayout;
    @BindView(R.id.btn_switch_two_left)
    Button mBtnTwoLeft;
    @BindView(R.id.btn_switch_two_right)
    Button mBtnTwoRight;
    @BindView(R.id.btn_switch_three_left)
    Button mBtnThreeLeft;
    @BindView(R.id.btn_switch_three_middle)
    Button mBtnThreeMiddle;
    @BindView(R.id.btn_switch_three_right)
    Button mBtnThreeRight;
    @BindView(R.id.ll_switch_three)
    View mBtnThreeLayout;
    @BindView(R.id.tv_edit_device)
    TextView mEditDevice;
    @BindView(R.id.tv_edit_device_notice)
    TextView mEditDeviceNotice;

    /**
     * Model of the gang states and the switch type. It is built once in init and changed both by
     * device pushes and by local clicks before a control request.
     */
    private SmartSwitch mSmartSwitch;
    /**
     * Used only for extended properties (the button names); switching commands go through
     * getPresenter() instead.
     */
    private DevicePresenter devicePresenter;

    /**
     * The last name map sent to the server. It is kept because setDeviceExternalPropertiesResult
     * receives no data and must cache this map on success.
     */
    private Map<String, Object> extendPropertiesStore;
    //标更新状态
    private boolean isEdit = false;

    /**
     * These three are created together on the first rename request and reused afterwards; the
     * listener's target key is reset before each show.
     */
    private EditButtonRemarkListener editRemarkListener;
    private AlertDialog mSetRemarkDialog;
    private EditText etRename;

    @Override
    protected int getChanged2OfflineImageViewId() {
        return R.id.iv_btn_changed_off;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return R.id.iv_btn_changed_on;
    }

    @Override
    protected CustomerToolBar getToolbarView() {
        return mToolbar;
    }

    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected void init() {
        SmartSwitch smartSwitch = new SmartSwitch(getDevice());
        this.mSmartSwitch = smartSwitch;
        // The layout is shared with SmartSwitchNewDetailFragment, whose toolbar shows by default.
        mToolbar.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.toolbar).setVisibility(View.GONE);

        String switchType = mSmartSwitch.getSwitchType();
        // Buttons start visible whatever the online state; deviceOnlineStateChangedObserver later
        // hides them when the device is offline and offline is not ignored.
        showBtnWithType(switchType, true);

        if (getView() != null) {
            // Root-view touches go to onTouch, which is how tapping outside the buttons leaves
            // edit mode.
            getView().setOnTouchListener(this);
        }

        devicePresenter = new DevicePresenter(new SwitchViewImpl());

        // A cached name map skips the network call. On a miss,
        // SwitchViewImpl.getDeviceExternalProperties caches the reply and then calls
        // updateButtonNames.
        Map<String, Object> mExtendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(mSmartSwitch.getDeviceId());
        if (mExtendProperties == null) {
            devicePresenter.getDeviceExternalProperties(mSmartSwitch.getSHBaseDevice().getProductId(), mSmartSwitch.getDeviceId());
        } else {
            updateButtonNames();
        }
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        // The product id is passed so the model can read the pushed property for this product.
        mSmartSwitch.initPropertyState(mSmartSwitch.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        // Redraws from the model only; nothing is sent to the device here.
        setPowerSwitchButtonState(mSmartSwitch.isAllOpen());
        showStatusWithPro(mSmartSwitch.isOneSwitchOn(), mSmartSwitch.isTwoSwitchOn(), mSmartSwitch.isThreeSwitchOn());
    }

    @Override
    protected void deviceOnlineStateChangedObserver(boolean isOnline, boolean ignoreOffline) {
        super.deviceOnlineStateChangedObserver(isOnline, ignoreOffline);
        String type = mSmartSwitch.getSwitchType();
        // Buttons stay visible while online or when offline is ignored. For example, offline with
        // ignoreOffline false gives GONE for the background, the gang layout and the edit link.
        showBtnWithType(type, isOnline | ignoreOffline);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While editing, a touch on the root view ends edit mode and returns true to consume the
        // event; otherwise false lets normal touch handling go on.
        if (isEdit) {
            isEdit = false;
            isEditSituation();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_smart_switch;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_btn_changed_on, R.id.iv_btn_changed_off, R.id.tv_edit_device, R.id.btn_switch_one
            , R.id.btn_switch_two_left, R.id.btn_switch_two_right
            , R.id.btn_switch_three_left, R.id.btn_switch_three_middle, R.id.btn_switch_three_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The off icon sends false and the on icon sends true to all three gangs at once,
            // whatever the switch type.
            case R.id.iv_btn_changed_off:
                setDeviceProperties(true, false, SmartSwitch.PROPERTY_FIRST_SWITCH, SmartSwitch.PROPERTY_SECOND_SWITCH, SmartSwitch.PROPERTY_THIRD_SWITCH);
                break;
            case R.id.iv_btn_changed_on:
                setDeviceProperties(true, true, SmartSwitch.PROPERTY_FIRST_SWITCH, SmartSwitch.PROPERTY_SECOND_SWITCH, SmartSwitch.PROPERTY_THIRD_SWITCH);
                break;
            case R.id.tv_edit_device:
                // The edit link toggles the mode, so a second tap also exits it.
                this.isEdit = !isEdit;
                isEditSituation();
                break;
            case R.id.btn_switch_one:
            // The single button and the left buttons of the two- and three-gang layouts all drive
            // the first switch property. Likewise the two-gang right and three-gang middle buttons
            // drive the second.
            case R.id.btn_switch_two_left:
            case R.id.btn_switch_three_left:
                if (isEdit) {
                    showModifyNameDialog(SmartSwitch.PROPERTY_FIRST_SWITCH);
                } else {
                    // Toggles from the model's current state: if the first gang is on, value is
                    // false and only PROPERTY_FIRST_SWITCH is sent.
                    boolean value = !mSmartSwitch.isOneSwitchOn();
                    setDeviceProperties(false, value, SmartSwitch.PROPERTY_FIRST_SWITCH);
                }
                break;
            case R.id.btn_switch_two_right:
            case R.id.btn_switch_three_middle:
                if (isEdit) {
                    showModifyNameDialog(SmartSwitch.PROPERTY_SECOND_SWITCH);
                } else {
                    boolean value = !mSmartSwitch.isTwoSwitchOn();
                    setDeviceProperties(false, value, SmartSwitch.PROPERTY_SECOND_SWITCH);
                }
                break;
            case R.id.btn_switch_three_right:
                if (isEdit) {
                    showModifyNameDialog(SmartSwitch.PROPERTY_THIRD_SWITCH);
                } else {
                    boolean value = !mSmartSwitch.isThreeSwitchOn();
                    setDeviceProperties(false, value, SmartSwitch.PROPERTY_THIRD_SWITCH);
                }
                break;
        }
    }

    /**
     * Applies switchValue to the model and sends the resulting property list. With isAllSwitch the
     * keys are not looped but are still passed, so the request list covers every given key.
     * Otherwise each key sets its own gang, and unknown keys are skipped by the loop. Example:
     * tapping the three-gang middle button while gang two is on gives switchValue false and keys
     * [PROPERTY_SECOND_SWITCH], so only setTwoSwitchOn(false) runs.
     */
    private void setDeviceProperties(boolean isAllSwitch, boolean switchValue, String... keys) {
        mSmartSwitch.beginTransaction();
        if (isAllSwitch) {
            mSmartSwitch.setAllOpen(switchValue);
        } else {
            for (String key : keys) {
                if (TextUtils.equals(key, SmartSwitch.PROPERTY_FIRST_SWITCH)) {
                    mSmartSwitch.setOneSwitchOn(switchValue);
                } else if (TextUtils.equals(key, SmartSwitch.PROPERTY_SECOND_SWITCH)) {
                    mSmartSwitch.setTwoSwitchOn(switchValue);
                } else if (TextUtils.equals(key, SmartSwitch.PROPERTY_THIRD_SWITCH)) {
                    mSmartSwitch.setThreeSwitchOn(switchValue);
                }
            }
        }
        // The update list is read before endTransaction, while the values just set are still
        // inside the open transaction.
        List<XGDeviceProperty> propList = mSmartSwitch.getUpdateDeviceProperties(keys);
        mSmartSwitch.endTransaction();

        // The model already holds the requested values when the command is sent; the buttons are
        // redrawn only when widgetChangeObserver runs.
        getPresenter().controlDevice(mSmartSwitch.getDeviceId(), propList);
    }


    /**
     * 根据类型显示按钮
     *
     * @param type   开关类型
     * @param isShow true 显示 false 隐藏
     */
    private void showBtnWithType(String type, boolean isShow) {
        // isShow false hides the background and the edit link as well as the gang buttons, so an
        // offline device shows none of them.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        mIvBackground.setVisibility(visibility);
        // An unrecognised type leaves the buttons and the edit link untouched; only the background
        // follows isShow.
        switch (type) {
            case "TYPE_ONE_SWITCH":
                mBtnOne.setVisibility(visibility);
                mBtnTwoLayout.setVisibility(View.GONE);
                mBtnThreeLayout.setVisibility(View.GONE);
                mEditDevice.setVisibility(visibility);
                break;
            case "TYPE_TWO_SWITCH":
                mBtnOne.setVisibility(View.GONE);
                mBtnTwoLayout.setVisibility(visibility);
                mBtnThreeLayout.setVisibility(View.GONE);
                mEditDevice.setVisibility(visibility);
                break;
            case "TYPE_THREE_SWITCH":
                mBtnOne.setVisibility(View.GONE);
                mBtnTwoLayout.setVisibility(View.GONE);
                mBtnThreeLayout.setVisibility(visibility);
                mEditDevice.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    /**
     * 显示开关状态
     */
    private void showStatusWithPro(boolean isOne, boolean isTwo, boolean isThree) {
        // Each gang button's selected state mirrors its switch. Gangs beyond the layout's count
        // are ignored; for example, a two-gang switch ignores isThree.
        String type = mSmartSwitch.getSwitchType();
        switch (type) {
            case "TYPE_ONE_SWITCH":
                mBtnOne.setSelected(isOne);
                break;
            case "TYPE_TWO_SWITCH":
                mBtnTwoLeft.setSelected(isOne);
                mBtnTwoRight.setSelected(isTwo);
                break;
            case "TYPE_THREE_SWITCH":
                mBtnThreeLeft.setSelected(isOne);
                mBtnThreeMiddle.setSelected(isTwo);
                mBtnThreeRight.setSelected(isThree);
                break;
            default:
                break;
        }
    }

    /**
     * 操作编辑状态
     */
    private void isEditSituation() {
        if (isEdit) {
            mEditDevice.setText(getString(R.string.device_edit_device_remark_exit));
            mEditDeviceNotice.setVisibility(View.VISIBLE);

            // In edit mode both power icons are hidden: INVISIBLE keeps the off icon's space,
            // while GONE removes the on icon's.
            View offlineView = getChanged2OfflineView();
            View onlineView = getChanged2OnlineView();
            if (offlineView != null) {
                offlineView.setVisibility(View.INVISIBLE);
            }
            if (onlineView != null) {
                onlineView.setVisibility(View.GONE);
            }

        } else {
            mEditDevice.setText(getString(R.string.device_edit_device_remark));
            mEditDeviceNotice.setVisibility(View.GONE);

            // On leaving edit mode the icons are restored through setPowerSwitchButtonState from
            // the model's all-open state rather than set directly.
            setPowerSwitchButtonState(mSmartSwitch.isAllOpen());
        }
    }

    private void showModifyNameDialog(String property) {
        // The dialog, its EditText and its listener are built only once and reused.
        if (mSetRemarkDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.item_set_nickname_dialog, null);
            etRename = view.findViewById(R.id.et_name);
            etRename.setHint(R.string.input_switch_name);
            editRemarkListener = new EditButtonRemarkListener(etRename);
            mSetRemarkDialog = new AlertDialog.Builder(getActivity(), R.style.SmartHomeThemeDialog)
                    .setCancelable(false)
                    .setTitle(R.string.add_name)
                    .setView(view)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, editRemarkListener)
                    .create();
        }
        Map<String, Object> mCacheExtendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(getDeviceId());
        String texStr = null;
        // Called with a single key, so the first element is that button's current name. Without a
        // cached name, texStr stays null and the field is cleared of any text left from an earlier
        // rename.
        String[] remarkNames = DeviceUtil.getDeviceRemarkNames(mCacheExtendProperties, property);
        if (remarkNames != null) {
            texStr = remarkNames[0];
        }
        etRename.setText(texStr);
        // The shared listener must be pointed at this button's key before showing, or a confirm
        // would rename the previously edited button.
        editRemarkListener.setEditProperty(property);
        mSetRemarkDialog.show();
    }

    /**
     * Positive-button handler of the rename dialog; editProperty selects which gang's name is
     * written.
     */
    private class EditButtonRemarkListener implements DialogInterface.OnClickListener {
        EditText editText;
        //修改的key
        String editProperty;

        public EditButtonRemarkListener(EditText editText) {
            this.editText = editText;
        }

        public void setEditProperty(String editProperty) {
            this.editProperty = editProperty;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Builds the name map for this device and key from the entered text; the text is
            // passed on without trimming or checks here.
            Map<String, Object> properties = DeviceUtil.generateUpdateDevicePropertyRemarkProperties(getDeviceId(), editProperty, editText.getText().toString());
            // Kept so the success callback, which gets no payload, can cache exactly what was
            // sent.
            SmartSwitchDetailFragment.this.extendPropertiesStore = properties;
            SmartSwitchDetailFragment.this.devicePresenter.setDeviceExternalProperties(mSmartSwitch.getSHBaseDevice().getProductId(), mSmartSwitch.getDeviceId(), ApiUtil.toJsonRequest(properties));
            // Reports the dialog click to the Sensors Data analytics SDK.
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
    }

    /**
     * 更新按钮文本
     */
    private void updateButtonNames() {
        // Reads from the cache, so callers must save new names there first, as both SwitchViewImpl
        // callbacks do.
        Map<String, Object> mExtendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(getDeviceId());
        // Names come back in the order of the keys given: index 0 is the first gang, 1 the second,
        // 2 the third.
        String[] remarkNames = DeviceUtil.getDeviceRemarkNames(mExtendProperties, SmartSwitch.PROPERTY_FIRST_SWITCH, SmartSwitch.PROPERTY_SECOND_SWITCH, SmartSwitch.PROPERTY_THIRD_SWITCH);
        // With no names available, the buttons keep their current text.
        if (remarkNames != null) {
            String type = this.mSmartSwitch.getSwitchType();
            switch (type) {
                case "TYPE_ONE_SWITCH":
                    mBtnOne.setText(remarkNames[0]);
                    break;
                case "TYPE_TWO_SWITCH":
                    mBtnTwoLeft.setText(remarkNames[0]);
                    mBtnTwoRight.setText(remarkNames[1]);
                    break;
                case "TYPE_THREE_SWITCH":
                    mBtnThreeLeft.setText(remarkNames[0]);
                    mBtnThreeMiddle.setText(remarkNames[1]);
                    mBtnThreeRight.setText(remarkNames[2]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Presenter callbacks for the extended-property requests made through devicePresenter.
     */
    private class SwitchViewImpl extends DeviceContract.ViewImpl {

        public SwitchViewImpl() {
            super(SmartSwitchDetailFragment.this);
        }

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            showTipMsg(errorMessage);
        }

        @Override
        public void getDeviceExternalProperties(Result<Map<String, Object>> result) {
            if (result.isSuccess()) {
                DeviceCacheManager.getInstance().getDeviceCacheHelper().saveDeviceExtendProperties(getDeviceId(), result.result);
                updateButtonNames();
            } else {
                // Error code 4041009 is silenced; any other failure shows the server's message.
                if (result.code == 4041009) {
                    //ignore
                } else {
                    showTipMsg(result.msg);
                }
            }
        }

        @Override
        public void setDeviceExternalPropertiesResult() {
            showTipMsg("设置名称成功");
            // Caches extendPropertiesStore, the map sent by the last confirm, before
            // updateButtonNames reads the cache.
            DeviceCacheManager.getInstance().getDeviceCacheHelper().saveDeviceExtendProperties(getDeviceId(), extendPropertiesStore);
            updateButtonNames();
        }
    }
}
