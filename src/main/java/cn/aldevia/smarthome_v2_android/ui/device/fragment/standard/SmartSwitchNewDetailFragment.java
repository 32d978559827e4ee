/*
 * Shows and controls a smart switch with one to four channels. A SmartSwitch model wraps the
 * device and holds channel state, which the base class's property callbacks update before the
 * widget callback redraws the power button and the channel buttons. A tap either renames a
 * channel, when RenamePropertiesHelper is in edit mode, or inverts that channel and sends the
 * changed properties through the presenter. Only the layout matching the model's switch type is
 * shown, and it is hidden while the device is offline. The observers and click handler all rely on
 * the model and helper that init creates.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.helper.RenamePropertiesHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SmartSwitch;

import java.util.List;
import java.util.Map;

public class SmartSwitchNewDetailFragment extends BaseNativeDetailFragment {

    //表盘
    @BindView(R2.id.iv_background)
    ImageView mIvBackground;
    @BindView(R2.id.btn_switch_one)
    Button mBtnOne;
    //两路
    @BindView(R2.id.vid_two_switch_layout)
    View mBtnTwoLayout;
    @BindView(R2.id.btn_switch_two_left)
    Button mBtnTwoLeft;
    @BindView(R2.id.btn_switch_two_right)
    Button mBtnTwoRight;
    //三路
    @BindView(R2.id.vid_three_switch_layout)
    View mBtnThreeLayout;
    @BindView(R2.id.btn_switch_three_left)
    Button mBtnThreeLeft;
    @BindView(R2.id.btn_switch_three_middle)
    Button mBtnThreeMiddle;
    @BindView(R2.id.btn_switch_three_right)
    Button mBtnThreeRight;

    //四路
    @BindView(R2.id.vid_four_switch_layout)
    View mVFourLayout;
    @BindView(R2.id.btn_switch_four_first)
    Button mBtnFourFirst;
    @BindView(R2.id.btn_switch_four_second)
    Button mBtnFourSecond;
    @BindView(R2.id.btn_switch_four_third)
    Button mBtnFourThird;
    @BindView(R2.id.btn_switch_four_fourth)
    Button mBtnFourFourth;

    @BindView(R2.id.tv_edit_device)
    TextView mTvEditDevice;
    @BindView(R2.id.tv_edit_device_notice)
    TextView mEditDeviceNotice;

    @BindView(R2.id.empty_view)
    View mEmptyView;
    @BindView(R2.id.toolbar)
    CustomerToolBar mToolbar;

    /**
     * Single source of channel state for drawing and for building control commands; the observers
     * write into it and the click paths read from it.
     */
    private SmartSwitch mSmartSwitch;
    /**
     * Owns rename edit mode for the four channel properties and reports back through
     * RenamePropertiesListener.
     */
    private RenamePropertiesHelper renameHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_smart_switch;
    }

    @Override
    protected CustomerToolBar getToolbarView() {
        return mToolbar;
    }

    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    /**
     * The base class looks up the whole-device on and off views by these ids; the same ids are
     * handled in onViewClicked as the all-on and all-off actions.
     */
    @Override
    protected int getChanged2OnlineImageViewId() {
        return R.id.iv_btn_changed_on;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return R.id.iv_btn_changed_off;
    }

    @Override
    protected void init() {
        // Built first because the rename helper below needs its device id and product id.
        mSmartSwitch = new SmartSwitch(getDevice());

        // The helper gets all four channel property ids whatever the switch type; unused ones only
        // matter to the name map, where buttons for absent channels are never set.
        renameHelper = new RenamePropertiesHelper(getView(), mSmartSwitch.getDeviceId(), mSmartSwitch.getSHBaseDevice().getProductId(), new RenamePropertiesListener(), new String[]{
                SmartSwitch.PROPERTY_FIRST_SWITCH,
                SmartSwitch.PROPERTY_SECOND_SWITCH,
                SmartSwitch.PROPERTY_THIRD_SWITCH,
                SmartSwitch.PROPERTY_FOURTH_SWITCH
        });
        //设置下划线
        ViewUtil.setTextViewUnderLineText(mTvEditDevice);

        //根据类型显示按钮
        showBtnWithType(mSmartSwitch.getSwitchType(),true);

    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        // Each reported property is folded into the model together with the product id; redrawing
        // is left to widgetChangeObserver.
        mSmartSwitch.initPropertyState(mSmartSwitch.getSHBaseDevice().getProductId(),oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        // The power button shows the all-open state, and the channel buttons are then marked
        // selected from the same model.
        setPowerSwitchButtonState(mSmartSwitch.isAllOpen());
        showStatusWithPro();
    }

    @Override
    protected void deviceOnlineStateChangedObserver(boolean value, boolean hasInit) {
        super.deviceOnlineStateChangedObserver(value, hasInit);
        // A change in online state ends any rename session, so edit mode never stays on while the
        // layout is being shown or hidden.
        if (renameHelper.isEditSituation()) {
            renameHelper.toggleEditSituation();
        }

        // Uses a non-short-circuit OR, so the buttons stay visible if either flag is true; with
        // value false and hasInit false they are hidden.
        showBtnWithType(mSmartSwitch.getSwitchType(),hasInit|value);
    }


    @OnClick({R2.id.iv_btn_changed_off, R2.id.iv_btn_changed_on, R2.id.tv_edit_device, R2.id.btn_switch_one, R2.id.btn_switch_two_left, R2.id.btn_switch_two_right, R2.id.btn_switch_three_left, R2.id.btn_switch_three_middle, R2.id.btn_switch_three_right, R2.id.btn_switch_four_first, R2.id.btn_switch_four_second, R2.id.btn_switch_four_third, R2.id.btn_switch_four_fourth})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_btn_changed_off) {
            // The cast makes propertyNames itself null rather than a one-element array holding
            // null, which selects the all-channels branch in setDeviceProperties. Tapping this
            // view sends all channels off.
            setDeviceProperties(true, false, (String[])null);

        } else if (i == R.id.iv_btn_changed_on) {
            // Same as above but sends all channels on.
            setDeviceProperties(true, true, (String[])null);

        } else if (i == R.id.tv_edit_device) {
            renameHelper.toggleEditSituation();

        } else if (i == R.id.btn_switch_one
                || i == R.id.btn_switch_two_left
                || i == R.id.btn_switch_three_left
                || i == R.id.btn_switch_four_first) {
            // Buttons are mapped by position, not by layout: the leftmost or first button of every
            // layout is channel one. For example the middle button of the three-way layout maps to
            // channel two.
            handleRenameOrSetPropertiesPropertyId(SmartSwitch.PROPERTY_FIRST_SWITCH);

        } else if (i == R.id.btn_switch_two_right
                || i == R.id.btn_switch_three_middle
                || i == R.id.btn_switch_four_second) {
            handleRenameOrSetPropertiesPropertyId(SmartSwitch.PROPERTY_SECOND_SWITCH);

        } else if (i == R.id.btn_switch_three_right
                || i == R.id.btn_switch_four_third) {
            handleRenameOrSetPropertiesPropertyId(SmartSwitch.PROPERTY_THIRD_SWITCH);

        } else if (i == R.id.btn_switch_four_fourth) {
            handleRenameOrSetPropertiesPropertyId(SmartSwitch.PROPERTY_FOURTH_SWITCH);

        }
    }

    private void handleRenameOrSetPropertiesPropertyId(String propertyId) {
        // When the helper is in edit mode it takes the tap as a rename request and returns true,
        // so no command is sent. Otherwise the tapped channel is toggled.
        if (!renameHelper.checkEditStatus2ModifyPropertyRename(getActivity(), propertyId)) {
            // Stays false for an id matching none of the four channels, which would send an off
            // command.
            boolean open = false;
            if (TextUtils.equals(propertyId, SmartSwitch.PROPERTY_FIRST_SWITCH)) {
                // New state is the inverse of the model's current state: if channel one reads on,
                // open becomes false and an off command is sent.
                open = !mSmartSwitch.isOneSwitchOn();
            } else if (TextUtils.equals(propertyId, SmartSwitch.PROPERTY_SECOND_SWITCH)) {
                open = !mSmartSwitch.isTwoSwitchOn();
            } else if (TextUtils.equals(propertyId, SmartSwitch.PROPERTY_THIRD_SWITCH)) {
                open = !mSmartSwitch.isThreeSwitchOn();
            } else if (TextUtils.equals(propertyId, SmartSwitch.PROPERTY_FOURTH_SWITCH)) {
                open = !mSmartSwitch.isFourthSwitchOn();
            }
            setDeviceProperties(false, open, propertyId);
        }
    }

    private class RenamePropertiesListener implements RenamePropertiesHelper.RenamePropertiesListener {

        @Override
        public void onEditActionEnable(boolean enable) {
            // Lets the helper hide or show the edit link as editing becomes possible or not.
            mTvEditDevice.setVisibility(enable ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onEditStatusChanged(boolean isEdit) {
            if (isEdit) {
                // In edit mode the power button's vibration is turned off and both power views are
                // hidden; the offline view is INVISIBLE so it keeps its layout space, while the
                // online view is GONE.
                setPowerChangedVibrateEnable(false);
                mTvEditDevice.setText(CommonUtil.getString(R.string.device_edit_device_remark_exit));
                mEditDeviceNotice.setVisibility(View.VISIBLE);

                View offLineView = getChanged2OfflineView();
                View onLineView = getChanged2OnlineView();
                // The base class may return null for these views, so each is checked before use.
                if(null != offLineView){
                    offLineView.setVisibility(View.INVISIBLE);
                }
                if(null != onLineView){
                    onLineView.setVisibility(View.GONE);
                }
            } else {
                mTvEditDevice.setText(CommonUtil.getString(R.string.device_edit_device_remark));
                mEditDeviceNotice.setVisibility(View.GONE);

                // Leaving edit mode redraws the power button from the model before vibration is
                // enabled again.
                setPowerSwitchButtonState(mSmartSwitch.isAllOpen());
                setPowerChangedVibrateEnable(true);
            }
        }

        @Override
        public void onUpdatePropertiesNames(Map<String, String> properties2Name) {
            // Names for channels beyond the switch type are read and transformed too, but only
            // those the current layout has are written to buttons.
            String nameFirstSwitch = properties2Name.get(SmartSwitch.PROPERTY_FIRST_SWITCH);
            String nameSecSwitch = properties2Name.get(SmartSwitch.PROPERTY_SECOND_SWITCH);
            String nameThirdSwitch = properties2Name.get(SmartSwitch.PROPERTY_THIRD_SWITCH);
            String nameFourthSwitch = properties2Name.get(SmartSwitch.PROPERTY_FOURTH_SWITCH);

            // Each name is reformatted with a fixed value of 3 before it is shown on a button.
            nameFirstSwitch = CommonUtil.transformString2FixLineEmsString(nameFirstSwitch,3);
            nameSecSwitch = CommonUtil.transformString2FixLineEmsString(nameSecSwitch,3);
            nameThirdSwitch = CommonUtil.transformString2FixLineEmsString(nameThirdSwitch,3);
            nameFourthSwitch = CommonUtil.transformString2FixLineEmsString(nameFourthSwitch,3);

            // A String switch throws NullPointerException on null, so the model's switch type must
            // be non-null here and in the other switch methods.
            String type = mSmartSwitch.getSwitchType();
            switch (type) {
                case "TYPE_ONE_SWITCH":
                    mBtnOne.setText(nameFirstSwitch);
                    break;
                case "TYPE_TWO_SWITCH":
                    mBtnTwoLeft.setText(nameFirstSwitch);
                    mBtnTwoRight.setText(nameSecSwitch);
                    break;
                case "TYPE_THREE_SWITCH":
                    mBtnThreeLeft.setText(nameFirstSwitch);
                    mBtnThreeMiddle.setText(nameSecSwitch);
                    mBtnThreeRight.setText(nameThirdSwitch);
                    break;
                case "TYPE_FOUR_SWITCH":
                    mBtnFourFirst.setText(nameFirstSwitch);
                    mBtnFourSecond.setText(nameSecSwitch);
                    mBtnFourThird.setText(nameThirdSwitch);
                    mBtnFourFourth.setText(nameFourthSwitch);
                    break;
            }
        }

        @Override
        public void onShowMsg(String msg) {
            showTipMsg(msg);
        }
    }

    /**
     * When isAllOpen is true, propertyNames is ignored for setting state and all channels take
     * open; otherwise each listed channel takes open. Unknown names are skipped.
     */
    private void setDeviceProperties(boolean isAllOpen, boolean open, String... propertyNames) {

        // Changes are made between beginTransaction and endTransaction, and the property list is
        // taken before the transaction ends; the command is sent only after it ends.
        mSmartSwitch.beginTransaction();

        if (isAllOpen) {
            mSmartSwitch.setAllOpen(open);
        } else if (null != propertyNames) {
            for (int i=0;i<propertyNames.length;i++) {
                if (TextUtils.equals(propertyNames[i], SmartSwitch.PROPERTY_FIRST_SWITCH)) {
                    mSmartSwitch.setOneSwitchOn(open);

                } else if (TextUtils.equals(propertyNames[i], SmartSwitch.PROPERTY_SECOND_SWITCH)) {
                    mSmartSwitch.setTwoSwitchOn(open);

                } else if (TextUtils.equals(propertyNames[i], SmartSwitch.PROPERTY_THIRD_SWITCH)) {
                    mSmartSwitch.setThreeSwitchOn(open);

                } else if (TextUtils.equals(propertyNames[i], SmartSwitch.PROPERTY_FOURTH_SWITCH)) {
                    mSmartSwitch.setFourthSwitchOn(open);

                }
            }
        }
        // Receives null on the all-channels path and the listed names on the single-channel path.
        List<XGDeviceProperty> list = mSmartSwitch.getUpdateDeviceProperties(propertyNames);

        mSmartSwitch.endTransaction();
        // The collected properties are sent as one control request for this device.
        getPresenter().controlDevice(mSmartSwitch.getDeviceId(), list);
    }

    //根据类型展示对应的按钮
    private void showBtnWithType(String type,boolean isOnline){

        // Edit link shows only when the helper allows editing and the device is online; for a
        // two-way switch that is online with editing allowed, the layout and edit link are
        // VISIBLE, and offline both are GONE.
        boolean onlineAndRename = renameHelper.isEnableEdit()&&(isOnline ? true:false);
        int isOnlineVisibility = isOnline? View.VISIBLE:View.GONE;
        int onlineAndRenameVisibility = onlineAndRename?View.VISIBLE:View.GONE;
        //先设置表盘的显示与否
        mIvBackground.setVisibility(isOnlineVisibility);
        // The one-way case always hides the edit link, whatever onlineAndRename holds. Each case
        // sets the visibility of its own layout from isOnline and hides the layouts it lists.
        switch (type){
            //一路
            case "TYPE_ONE_SWITCH":
                //显示第一路图片
                mBtnOne.setVisibility(isOnlineVisibility);
                //隐藏其他路的图片
                mBtnTwoLayout.setVisibility(View.GONE);
                mBtnThreeLayout.setVisibility(View.GONE);
                //隐藏编辑图标
                mTvEditDevice.setVisibility(View.GONE);
                break;
            //两路
            case "TYPE_TWO_SWITCH":
                //隐藏一路图片
                mBtnOne.setVisibility(View.GONE);
                //隐藏其他路图片
                mBtnThreeLayout.setVisibility(View.GONE);
                mBtnTwoLayout.setVisibility(isOnlineVisibility);
                //显示编辑图标
                mTvEditDevice.setVisibility(onlineAndRenameVisibility);
                break;
            //三路
            case "TYPE_THREE_SWITCH":
                //隐藏一路图片
                mBtnOne.setVisibility(View.GONE);
                //隐藏其他路图片
                mBtnTwoLayout.setVisibility(View.GONE);
                mBtnThreeLayout.setVisibility(isOnlineVisibility);
                //显示编辑图标
                mTvEditDevice.setVisibility(onlineAndRenameVisibility);
                break;
            //四路
            case "TYPE_FOUR_SWITCH":
                //隐藏一路图片
                mBtnOne.setVisibility(View.GONE);
                //隐藏其他路图片
                mBtnTwoLayout.setVisibility(View.GONE);
                mBtnThreeLayout.setVisibility(View.GONE);
                // Only this case sets the four-way layout; the other cases leave its visibility as
                // it was.
                mVFourLayout.setVisibility(isOnlineVisibility);
                //显示编辑图标
                mTvEditDevice.setVisibility(onlineAndRenameVisibility);
                break;
        }
    }

    //根据监听到的属性值展示对应的选择状态
    private void showStatusWithPro(){
        // Reads all four states up front, then only the buttons of the current layout are marked
        // selected, so a selected button means that channel reads on in the model.
        boolean isFirstSwitch = mSmartSwitch.isOneSwitchOn();
        boolean isSecSwitch = mSmartSwitch.isTwoSwitchOn();
        boolean isThirdSwitch = mSmartSwitch.isThreeSwitchOn();
        boolean isFourthSwitch = mSmartSwitch.isFourthSwitchOn();
        String type = mSmartSwitch.getSwitchType();
        switch (type){
            case "TYPE_ONE_SWITCH":
                mBtnOne.setSelected(isFirstSwitch);
                break;
            case "TYPE_TWO_SWITCH":
                mBtnTwoLeft.setSelected(isFirstSwitch);
                mBtnTwoRight.setSelected(isSecSwitch);
                break;
            case "TYPE_THREE_SWITCH":
                mBtnThreeLeft.setSelected(isFirstSwitch);
                mBtnThreeMiddle.setSelected(isSecSwitch);
                mBtnThreeRight.setSelected(isThirdSwitch);
                break;
            case "TYPE_FOUR_SWITCH":
                mBtnFourFirst.setSelected(isFirstSwitch);
                mBtnFourSecond.setSelected(isSecSwitch);
                mBtnFourThird.setSelected(isThirdSwitch);
                mBtnFourFourth.setSelected(isFourthSwitch);
                break;
        }


    }

}
