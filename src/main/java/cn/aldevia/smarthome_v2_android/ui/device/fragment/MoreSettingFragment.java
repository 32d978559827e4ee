/*
 * Shows a device's more-settings screen: a list of setting rows built from the cached device, its
 * product config and install mode, plus a delete button. initView reads the device and home ids
 * from the arguments that newInstance sets, builds the rows, and observes the device's properties
 * so that a version row is appended or refreshed when a "Version" property arrives. Tapping a row
 * opens a rename, share or room fragment with a request code; its result returns through
 * onActivityResult and patches the matching row. Member loading and deletion go through
 * DevicePresenter and come back in the inner DeviceViewImpl, which stores the member lists used
 * later when sharing.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.MoreSettingAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.MoreSetting;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * onItemClick picks the action by comparing a row's settingName with string resources, so a row's
 * label decides what tapping it does.
 */
public class MoreSettingFragment extends BaseFragment<DevicePresenter> implements OnItemClickListener {

    /**
     * Argument key for the home id; DEVICE_ID below is the public key for the device id in the
     * same bundle.
     */
    private static final String PARAM_HOME_ID = "homeId";


    /**
     * These request codes go to showHideWithTarget and are matched in onActivityResult's switch,
     * so the three values must stay distinct.
     */
    public static final int SHARE_DEVICE_REQUEST_CODE = 4;
    public static final int UPDATE_ROOM_REQUEST_CODE = 3;
    public static final int RENAME_DEVICE_REQUEST_CODE = 5;
    public static final String DEVICE_ID = "DEVICE_ID";

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolbar;
    @BindView(R.id.rv_more_setting)
    RecyclerView mRvMoreSettings;
    @BindView(R.id.tv_delete_device)
    TextView tvDeleteDevice;


    /**
     * mHomeId and mDevice are set in initView; if the arguments are missing they stay null, and
     * mAdapter also stays unset when the device or home id is missing.
     */
    private String mHomeId;
    private SHBaseDevice mDevice;
    private MoreSettingAdapter mAdapter;


    /**
     * Both ids are stored in the arguments bundle rather than in fields, and initView reads them
     * back from there.
     */
    public static MoreSettingFragment newInstance(String deviceId, String homeId) {
        MoreSettingFragment f = new MoreSettingFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ID, deviceId);
        args.putString(PARAM_HOME_ID, homeId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_setting;
    }

    @Override
    protected DevicePresenter createPresenter() {
        // The presenter reports back to DeviceViewImpl, so member lists, deletion and failures are
        // handled in that inner class.
        return new DevicePresenter(new DeviceViewImpl());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments the view is left unconfigured, with no back handler and no list
        // adapter.
        if (getArguments() == null) {
            return;
        }
        mToolbar.setOnLeftItemClick(v -> {
            finishFragment();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        String deviceId = getArguments().getString(DEVICE_ID);
        // mDevice is null when the cache has no entry for this id; the check below then stops
        // before any rows are built.
        mDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCloneDataByKey(deviceId);
        mHomeId = getArguments().getString(PARAM_HOME_ID);
        // Returning here skips creating mAdapter, so later handlers that use mAdapter or mDevice
        // rely on this setup having completed.
        if (mDevice == null || TextUtils.isEmpty(mHomeId)) {
            return;
        }
        // 初始化菜单
        List<MoreSetting> settings = initSettingItems(deviceId);
        mAdapter = new MoreSettingAdapter(settings);


        mRvMoreSettings.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMoreSettings.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        boolean homeModeInstall = SmartHomeCommonUtil.isHomeModeInstall();
        ProductConfig productConfigByProductId = ProductConfigHelper.getInstance().getProductConfigByProductId(mDevice.getProductId());
        // This flag is true when the product has no config, or when the config adapter does not
        // disallow deletion for its category.
        // The delete button shows in install mode or when this flag is true.
        boolean disallowDeleteProductSubDevice = productConfigByProductId == null || !SmartHomeApplication.getSmartHomeConfig().getConfigAdapter().isDisallowDeleteProductDevice(productConfigByProductId.getCategoryId());
        tvDeleteDevice.setVisibility(homeModeInstall|| disallowDeleteProductSubDevice  ? View.VISIBLE : View.GONE);
        //展示版本信息
        DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().observeSourceValue(mDevice.getDeviceId(), this, new Observer<Map.Entry<String, Map<String, XGDeviceProperty>>>() {
            @Override
            public void onChanged(Map.Entry<String, Map<String, XGDeviceProperty>> stringMapEntry) {
                Collection<XGDeviceProperty> properties = stringMapEntry.getValue().values();
                for (XGDeviceProperty property : properties) {
                    if (TextUtils.equals("Version", property.getName())) {
                        // The first Version property creates the row, and later updates change the
                        // same object in place, so contains() finds it and no second version row
                        // is added.
                        if (mVersionItem == null) {
                            mVersionItem = new MoreSetting(getString(R.string.device_version), String.valueOf(property.getValue()), R.drawable.icon_version_n, false);
                        } else {
                            mVersionItem.settingValue = String.valueOf(property.getValue());
                        }
                        if (!settings.contains(mVersionItem)) {
                            settings.add(mVersionItem);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Kept across observer callbacks so the version row is updated in place rather than recreated.
     */
    private MoreSetting mVersionItem;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the list unchanged for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UPDATE_ROOM_REQUEST_CODE:
                if (null != data) {
                    data.getStringExtra("roomId");
                    String roomName = data.getStringExtra("roomName");
                    // An empty room name leaves the location row as it is.
                    if (StringUtil.isEmpty(roomName)) {
                        return;
                    }
                    MoreSetting item = new MoreSetting(getString(R.string.device_locate_position), roomName, R.drawable.ic_common_location);
                    List<MoreSetting> itemDatas = mAdapter.getData();
                    for (MoreSetting itemData : itemDatas) {
                        // The location row is found by its icon resource, not by its label; the
                        // first row using ic_common_location gets the new value, for example
                        // "Kitchen" after the device moves to that room.
                        if (itemData.resIcon == item.resIcon) {
                            itemData.settingName = item.settingName;
                            itemData.settingValue = item.settingValue;
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

                break;
            case SHARE_DEVICE_REQUEST_CODE:
                String homeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
                // The members are reloaded after sharing so that mUserList and mOthersList match
                // the new state before the next share.
                getPresenter().getDeviceMembers(homeId, mDevice.getDeviceId(), mHomeId);
                break;
            case RENAME_DEVICE_REQUEST_CODE:
                if (null != data) {
                    String deviceName = data.getStringExtra("NEW_DEVICE_NAME");
                    MoreSetting item = new MoreSetting(getString(R.string.device_rename), deviceName, R.drawable.icon_common_edit);
                    // Replaces index 0, where initSettingItems puts the rename row; that row
                    // exists whenever rename can be tapped.
                    mAdapter.setData(0, item);
                } else
                    return;
                // The new name is passed on with REQUEST_CODE_RENAME and RESULT_OK, but only when a target
                // fragment is set.
                if (getTargetFragment() == null) {
                    return;
                }
                // Passes the same intent, holding NEW_DEVICE_NAME, to the target fragment under
                // its own rename request code.
                getTargetFragment().onActivityResult(BaseNativeDetailFragment.REQUEST_CODE_RENAME, Activity.RESULT_OK, data);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseFragmentActivity mActivity = getActivityAsFragmentActivity();
        MoreSetting item = (MoreSetting) adapter.getItem(position);
        // Handling stops when there is no host activity or no item at the tapped position.
        if (null == mActivity || null == item) {
            return;
        }
        if (CommonUtil.getString(R.string.device_rename).equals(item.settingName)) {
            mActivity.showHideWithTarget(this, RenameDeviceFragment.newInstance(mDevice), RENAME_DEVICE_REQUEST_CODE);
        } else if (CommonUtil.getString(R.string.device_share).equals(item.settingName)) {
            // Hands over the member lists most recently stored by DeviceViewImpl.getDeviceMembers,
            // serialized as JSON.
            mActivity.showHideWithTarget(this, DeviceDetailBelongFragment.newInstance(mDevice.getDeviceId(), JSONHelper.toJson(mUserList), JSONHelper.toJson(mOthersList), DeviceDetailBelongFragment.SHARE_DEVICE),
                    SHARE_DEVICE_REQUEST_CODE);
        } else if (CommonUtil.getString(R.string.device_locate_position).equals(item.settingName)) {
            mActivity.showHideWithTarget(this, DeviceDetailBelongFragment.newInstance(mDevice.getDeviceId(), null, null, DeviceDetailBelongFragment.UPDATE_ROOM),
                    UPDATE_ROOM_REQUEST_CODE);
        } else if (CommonUtil.getString(R.string.device_manager).equals(item.settingName)) {
            // Device management opens only for an online device; otherwise a one-button alert is
            // shown instead.
            if (DeviceUtil.isDeviceOnline(mDevice)) {
                startActivity(FragmentLauncherActivity.buildIntent(getActivity(), SubDeviceListFragment.newInstance(mDevice.getDeviceId())));
            } else {
                DialogUtil.alert(getActivity(), CommonUtil.getString(R.string.tip), "网关不在线，无法使用设备管理", false, CommonUtil.getString(R.string.i_know), null, null, null).show();
            }
        } else if (CommonUtil.getString(R.string.device_mac).equals(item.settingName)) {
            // The MAC row's value is the device MAC, which is copied to the clipboard.
            CommonUtil.copyToClipboard(getActivity(), item.settingValue);
            showTipMsg(R.string.tip_copy_success);
        }
    }

    @OnClick(R.id.tv_delete_device)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_delete_device) {
            // Install mode uses a different confirmation message for the same delete flow.
            int strId = SmartHomeCommonUtil.isHomeModeInstall() ? R.string.assistant_device_delete_device_confirm_tip : R.string.device_delete_device_confirm_tip;
            deleteDevice(strId);
        }
    }

    /**
     * Builds rows in this order: rename, share, location, device manager, MAC; the version row is
     * appended later by the property observer. In install mode the room comes from the device
     * point linked to the install device, and a system device point gets no rename or location
     * row. Outside install mode a share row is added and a member request is started.
     */
    private List<MoreSetting> initSettingItems(String deviceId) {
        List<MoreSetting> settings = new ArrayList<>();
        boolean isInstallMode = SmartHomeCommonUtil.isHomeModeInstall();
        String roomName;
        boolean isSystemDevicePoint = false;
        if (isInstallMode) {
            SHBaseDevice devicePoint = SmartHomeCommonUtil.getDevicePointByInstallDeviceId(deviceId);
            isSystemDevicePoint = SmartHomeCommonUtil.isSystemDevicePoint(devicePoint);
            // A missing device point passes a null id to the room-name lookup.
            roomName = SmartHomeCommonUtil.getDevicePointBelongRoomName(null != devicePoint ? devicePoint.getDeviceId() : null);
        } else {
            roomName = mDevice.getRoomName();
        }

        if (!isInstallMode || !isSystemDevicePoint) {
            settings.add(new MoreSetting(getString(R.string.device_rename), SmartHomeCommonUtil.getDeviceNameWithoutEllipsis(mDevice), R.drawable.icon_common_edit));
        }

        if (!isInstallMode) {
            settings.add(new MoreSetting(getString(R.string.device_share), "", R.drawable.ic_common_share));
            // The loading indicator is hidden again by DeviceViewImpl.getDeviceMembers or
            // onFailed.
            showLoading();
            String homeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
            getPresenter().getDeviceMembers(homeId, mDevice.getDeviceId(), mHomeId);
        }

        if (!isInstallMode || !isSystemDevicePoint) {
            settings.add(new MoreSetting(getString(R.string.device_locate_position), roomName, R.drawable.ic_common_location));
        }

        ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(mDevice.getProductId());
        if (productConfig != null) {
            if (productConfig.getAttach() != null) {
                // The device-manager row needs a config with an attach section, category
                // "gateway", and attach params containing "exit_network"; all three conditions
                // must hold.
                if ("gateway".equals(productConfig.getCategoryId())) {
                    String params = productConfig.getAttach().getParams();
                    if (params != null && params.contains("exit_network")) {
                        settings.add(new MoreSetting(CommonUtil.getString(R.string.device_manager), null, R.drawable.ic_common_device_manage));
                    }
                }
            }
        }
        // Devices with an empty or null MAC get no MAC row.
        if (!TextUtils.isEmpty(mDevice.getMac())) {
            settings.add(new MoreSetting(CommonUtil.getString(R.string.device_mac), mDevice.getMac(), R.drawable.ic_common_mac, false));
        }
        return settings;
    }

    /**
     * Both lists are null until the first getDeviceMembers callback arrives.
     */
    private List<HomeUser> mUserList;
    private List<HomeUser> mOthersList;

    private class DeviceViewImpl extends DeviceContract.ViewImpl {

        public DeviceViewImpl() {
            super(MoreSettingFragment.this);
        }

        @Override
        public void deleteDevice(String deviceId) {
            // Deleting a gateway also posts an "updateDeviceList" event before the screen closes.
            if (TextUtils.equals(mDevice.getCategoryId(), "gateway")) {
                EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
            }
            super.deleteDevice(deviceId);
            showTipMsg(CommonUtil.getString(R.string.device_delete_success));
            hideLoading();
            // Closes the whole host activity, not just this fragment, once the delete succeeds.
            finishActivity();
        }

        @Override
        public void getDeviceMembers(List<HomeUser> homeUsers) {
            super.getDeviceMembers(homeUsers);
            hideLoading();
            mUserList = homeUsers;
            // mOthersList is reset on each callback and stays empty when both lists have the same
            // size.
            mOthersList = new ArrayList<>();
            SHHome currentHome = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
            List<HomeUser> homeUserList = null != currentHome ? currentHome.getUserList() : Collections.emptyList();
            // Others are home members who are neither admins nor already device members. Example:
            // home users A (admin), B, C, D and device members A, B give a map {A, B}; A is
            // skipped as admin and B is found, so mOthersList becomes [C, D].
            if (homeUsers.size() != homeUserList.size()) {
                // Keyed by user id, so a duplicate id in homeUsers keeps the last entry.
                Map<String, HomeUser> homeUserMap = new HashMap<>(homeUsers.size());
                for (HomeUser homeUser : homeUsers) {
                    homeUserMap.put(homeUser.getUserId(), homeUser);
                }
                for (HomeUser homeUser : homeUserList) {
                    if (!homeUser.isAdmin()) {
                        if (!homeUserMap.containsKey(homeUser.getUserId())) {
                            mOthersList.add(homeUser);
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(int errorCode, String message) {
            super.onFailed(errorCode, message);
            // Any failed presenter call clears the loading state and shows the server message.
            hideLoading();
            showTipMsg(message);
        }
    }

    /**
     * 删除设备
     */
    private void deleteDevice(int stringId) {
        // Cancel only dismisses the dialog; confirm starts the presenter's delete, and success is
        // handled in DeviceViewImpl.deleteDevice.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(stringId)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ensure, (dialog1, which) -> {
                    showLoading(false);
                    //删除设备
                    if (mDevice != null) {
                        getPresenter().deleteDevice(mHomeId, mDevice.getDeviceId());
                    } else {
                        showTipMsg(R.string.operation_not_supported_cause_error_data);
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                })
                .create();
        dialog.show();
    }

}
