/*
 * Base for native device-detail screens. It finds a cloned device in the cache by the id in the
 * fragment arguments, then builds the power buttons, empty view and toolbar and runs the subclass
 * setup hooks. After that it watches the device cache, which drives the title and the
 * online/offline state, and the property cache, which feeds each named property to
 * deviceStatusObserver. The online state switches the empty view between hidden and an offline
 * page. The power-button helpers swap two image views and vibrate on change. The fragment
 * registers with EventBus in initView and unregisters in onDestroy, and an unsubscribe event for
 * this device closes the hosting activity.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToast;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.event.DevicePermissionChangeEvent;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.contract.NativeDeviceDetailContact;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.NativeDeviceDetailPresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseNativeDetailFragment<P extends NativeDeviceDetailPresenter> extends BaseFragment<P> implements NativeDeviceDetailContact.View {

    /**
     * Request code passed with MoreSettingFragment when the toolbar's right item opens it.
     */
    public static final int REQUEST_CODE_RENAME = 4097;
    /**
     * Cloned copy taken once in initView; later cache changes arrive through the observers, not by
     * updating this field.
     */
    private SHBaseDevice mDevice;
    private String mCategory;
    /**
     * Time in milliseconds of the last failure tip shown by onFailed; it starts at 0, so the first
     * failure always shows.
     */
    private long lastShowToastTime;
    private CommonEmptyView mEmptyView;
    private CustomerToolBar mToolbar;

    private ImageView mIvChanged2Offline;
    private ImageView mIvChanged2Online;

    /**
     * Becomes true only at the end of initView, so any power-switch change made during setup does
     * not vibrate.
     */
    private boolean isAfterViewCreated = false;

    /**
     * 是否忽略设备离线状态
     */
    private boolean ignoreOfflineState = false;
    /**
     * 手动禁用震动
     */
    private boolean disablePowerChangedVibrate = false;

    /**
     * Creates the subclass through its no-argument constructor; any reflection failure is rethrown
     * as a RuntimeException. An empty category id is left out of the arguments, so getCategoryId
     * later returns "".
     */
    public static <F extends BaseNativeDetailFragment> F newInstance(Class<F> clazz, String deviceId, String categoryId) {
        try {
            F fragment = clazz.newInstance();
            Bundle args = new Bundle();
            args.putString("KEY_DEVICE_ID", deviceId);
            if (!StringUtil.isEmpty(categoryId)) {
                args.putString("KEY_CATEGORY_ID", categoryId);
            }
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments nothing is set up and EventBus registration is skipped.
        if (getArguments() == null) {
            return;
        }
        EventBus.getDefault().register(this);
        String deviceId = getArguments().getString("KEY_DEVICE_ID");
        // Registration above happens before this lookup, so a fragment finished below for a
        // missing device is still unregistered in onDestroy.
        mDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCloneDataByKey(deviceId);
        mCategory = getArguments().getString("KEY_CATEGORY_ID");
        if (mDevice == null) {
            showTipMsg(R.string.operation_not_supported_cause_error_data);
            finishFragment();
            return;
        }
        // Computed before any online-state call so setDeviceOnlineState and the subclass hook both
        // see the final flag.
        ignoreOfflineState = isIgnoreOfflineState();
        initDefaultView();
        initPowerButton();
        // The empty view must be set before initToolbar, which may switch it to the no-home state;
        // reversing these two calls would leave that state unset.
        initEmptyView(getEmptyView());
        initToolbar(getToolbarView());
        init();
        widgetChangeObserver();
        // Initial push of the online state from the cloned device, before the live observers are
        // attached.
        setDeviceOnlineState(isDeviceOnline(getDevice()));
        // Fires when the cached device changes, for example after a rename in MoreSettingFragment.
        // The title is updated even for a null value, but the online state only for a non-null
        // one.
        DeviceCacheManager.getInstance().getDeviceCacheHelper().observeSourceValue(mDevice.getDeviceId(), this, new Observer<SHBaseDevice>() {
            @Override
            public void onChanged(SHBaseDevice sourceValue) {
                if (mToolbar != null) {
                    mToolbar.setCenterText(SmartHomeCommonUtil.getDeviceNameWithoutEllipsis(sourceValue));
                }
                if (sourceValue != null) {
                    setDeviceOnlineState(DeviceUtil.isDeviceOnline(sourceValue));
                }
            }
        });

        DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().observeSourceValue(mDevice.getDeviceId(), this, new Observer<Map.Entry<String, Map<String, XGDeviceProperty>>>() {
            @Override
            public void onChanged(Map.Entry<String, Map<String, XGDeviceProperty>> stringMapEntry) {
                // Each property with a non-empty name goes to the subclass; widgetChangeObserver
                // then runs once per batch rather than once per property.
                for (XGDeviceProperty property : stringMapEntry.getValue().values()) {
                    LogUtil.e("property id=" + property.getId() + ",name=" + property.getName() + ",value=" + property.getValue());
                    if (!TextUtils.isEmpty(property.getName())) {
                        deviceStatusObserver(property);
                    }
                }
                widgetChangeObserver();
            }
        });
        isAfterViewCreated = true;
    }

    protected boolean isIgnoreOfflineState() {
        String deviceId = mDevice != null ? mDevice.getDeviceId() : null;
        int aliChannelFlag = SmartHomeApplication.getSmartHomeConfig().getAliChannelFlag();
        // True only when all three hold: the config uses the Ali home link, the channel flag
        // contains bit 8, and the device id is an Ali device. With a null device, the id check
        // receives null.
        return SmartHomeApplication.getSmartHomeConfig().isAliHomeLink() && CommonUtil.containsFlag(aliChannelFlag, 8) && DeviceUtil.isAliDevice(deviceId);
    }

    protected void deviceOnlineStateChangedObserver(boolean online, boolean ignoreOfflineState) {
    }

    protected void initDefaultView() {
    }

    /**
     * 提供给子类进行实现，初始化后及设备属性变化时回调
     */
    protected abstract void widgetChangeObserver();

    @Override
    public P getPresenter() {
        return super.getPresenter();
    }

    protected void initToolbar(CustomerToolBar toolBar) {
        mToolbar = toolBar;
        // The settings entry is shown when the app is in home-mode install or the current user is
        // an admin.
        boolean isAdmin = SmartHomeCommonUtil.isHomeModeInstall();
        if (UserInfoHelper.getInstance().isAdmin() || isAdmin) {
            isAdmin = true;
        }
        mToolbar.setRightItemVisibility(isAdmin);
        mToolbar.setCenterText(SmartHomeCommonUtil.getDeviceNameWithoutEllipsis(mDevice));
        SHHome currentHome = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();

        // Without a current home, the settings entry is hidden and the empty view shows the
        // "unable to load valid data" state.
        if (currentHome != null) {
            final String homeId = currentHome.getId();
            mToolbar.setOnRightItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivityAsFragmentActivity().showHideWithTarget(BaseNativeDetailFragment.this, MoreSettingFragment.newInstance(mDevice.getDeviceId(), homeId), REQUEST_CODE_RENAME);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mToolbar.setRightItemVisibility(false);
            if (mEmptyView != null) {
                //未选择家庭，显示无法加载数据
                mEmptyView.changedState(Integer.MAX_VALUE);
            }
        }

    }

    /**
     * 提供子类自定义
     */
    protected void initEmptyView(View emptyView) {
        // Only a CommonEmptyView is kept; for any other view, mEmptyView stays null and every
        // empty-view update is skipped.
        if (emptyView instanceof CommonEmptyView) {
            mEmptyView = (CommonEmptyView) emptyView;
            //初始化离线及加载失败的空页面
            mEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(), R.string.device_list_device_state_offline, R.drawable.img_device_offline))
                    .addState(Integer.MAX_VALUE, CommonEmptyView.State.createNormalActionState(getActivity(), R.string.unable_load_valid_data, 0, 0, R.drawable.img_device_offline))
                    .changedState(2147483645);
            mEmptyView.getRootView().setBackgroundResource(R.color.color_FFFFFF);
        }
    }

    protected abstract View getEmptyView();

    protected abstract CustomerToolBar getToolbarView();

    /**
     * 初始化开关按钮的样式
     */
    protected void initPowerButton() {
        // Each button is styled only when the subclass returns a non-zero view id and the fragment
        // view exists; otherwise its field stays null and setPowerSwitchButtonState ignores it.
        if (getChanged2OfflineImageViewId() != 0 && getView() != null) {
            int padding = (int) CommonUtil.getDimenAsDp(R.dimen.dp_15);
            if(isOffLineButtonSmall()){
                padding = (int) CommonUtil.getDimenAsDp(R.dimen.dp_10);
            }
            mIvChanged2Offline = getView().findViewById(getChanged2OfflineImageViewId());

            LayerDrawable layerDrawable = StyleHelper.createOriginalCoverWithShadowDrawable();
            mIvChanged2Offline.setBackground(layerDrawable);
            mIvChanged2Offline.setImageResource(R.drawable.ic_power);
            // Image tint lists are applied only on API 21 and above; older devices keep the
            // untinted icon.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mIvChanged2Offline.setImageTintList(StyleHelper.getInstance().getColorState(StyleHelper.COLOR_ERROR));
            }
            mIvChanged2Offline.setPadding(padding, padding, padding + 2, padding + 2);

        }
        // The online button always uses the 15dp padding; only the offline button honours
        // isOffLineButtonSmall.
        if (getChanged2OnlineImageViewId() != 0 && getView() != null) {
            int padding = (int) CommonUtil.getDimenAsDp(R.dimen.dp_15);

            mIvChanged2Online = getView().findViewById(getChanged2OnlineImageViewId());

            LayerDrawable layerDrawable = StyleHelper.createCoverWithShadowDrawable(Color.BLACK, StyleHelper.getInstance().getColor(StyleHelper.COLOR_ERROR));
            mIvChanged2Online.setBackground(layerDrawable);
            mIvChanged2Online.setImageResource(R.drawable.ic_power);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mIvChanged2Online.setImageTintList(StyleHelper.getInstance().getOriginalColorState());
            }
            mIvChanged2Online.setPadding(padding, padding, padding+2, padding+2);
        }
    }

    protected boolean isOffLineButtonSmall(){
        return false;
    }

    protected abstract int getChanged2OfflineImageViewId();

    protected abstract int getChanged2OnlineImageViewId();

    /**
     * May return null when the subclass id is 0 or the view was missing.
     */
    protected ImageView getChanged2OfflineView() {
        return mIvChanged2Offline;
    }

    protected ImageView getChanged2OnlineView() {
        return mIvChanged2Online;
    }

    /**
     * 处理设备状态信息
     */
    protected abstract void deviceStatusObserver(XGDeviceProperty propertyMapEntry);

    /**
     * 初始化数据
     */
    protected abstract void init();

    protected SHBaseDevice getDevice() {
        return mDevice;
    }

    protected String getCategoryId() {
        return TextUtils.isEmpty(mCategory) ? "" : mCategory;
    }

    protected String getDeviceId() {
        return this.getDevice().getDeviceId();
    }

    protected boolean isDeviceOnline(SHBaseDevice shBaseDevice) {
        boolean isOnline = DeviceUtil.isDeviceOnline(shBaseDevice);
        return isOnline;
    }

    /**
     * 设置开关状态
     *
     * @param isOpen 如果开着，则隐藏"开"图标
     */
    protected void setPowerSwitchButtonState(boolean isOpen) {
        // With isOpen true, the online icon is GONE and the offline icon is VISIBLE; with false,
        // online is VISIBLE and offline is INVISIBLE. Each view whose visibility actually changes
        // calls vibrate on its own, so going from open to closed with both views present makes two
        // calls.
        if (mIvChanged2Online != null) {
            int oldVisible = mIvChanged2Online.getVisibility();
            int newVisible = View.VISIBLE;
            if (isOpen) {
                newVisible = View.GONE;
            }
            mIvChanged2Online.setVisibility(newVisible);

            //状态未变化时不震动
            if (oldVisible != newVisible && disablePowerChangedVibrate == false) {
                vibratePowerSwitchState();
            }
        }
        if (mIvChanged2Offline != null) {
            int oldVisible = mIvChanged2Offline.getVisibility();

            int newVisible = View.INVISIBLE;
            if (isOpen) {
                newVisible = View.VISIBLE;
            }
            mIvChanged2Offline.setVisibility(newVisible);

            if (oldVisible != newVisible && disablePowerChangedVibrate == false) {
                vibratePowerSwitchState();
            }
        }
    }

    /**
     * Stored inverted: passing false sets disablePowerChangedVibrate to true.
     */
    protected void setPowerChangedVibrateEnable(boolean enable) {
        disablePowerChangedVibrate = !enable;
    }

    private void vibratePowerSwitchState() {
        Context context = getContext();
        //防止触发crash
        if (context == null || isAfterViewCreated == false) {
            return;
        }

        // Android vibrate pattern: wait 100 ms, vibrate 200 ms; repeat index -1 plays it once.
        long[] vibratePatterns = {100, 200};
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibratePatterns, -1);
        }
    }

    private void setDeviceOnlineState(boolean online) {
        // On offline, the tip is always shown, but the offline page appears only when offline
        // state is not ignored and a current home exists. The subclass hook always receives the
        // ignore flag.
        boolean hasCurrentHome = HomeCacheManager.getInstance().getHomeCacheHelper().isCurrentHomeExist();
        if (online == false) {
            //当前设备离线
            showTipMsg(getString(R.string.device_list_device_state_offline));
            if (mEmptyView != null && ignoreOfflineState == false && hasCurrentHome) {
                mEmptyView.changedState(2147483645).setVisibility(View.VISIBLE);
            }
            deviceOnlineStateChangedObserver(false, ignoreOfflineState);
        } else {
            // The empty view is hidden only when a home exists, so the no-home page set in
            // initToolbar stays visible when the device comes online.
            if (mEmptyView != null && hasCurrentHome) {
                mEmptyView.setVisibility(View.GONE);
            }
            deviceOnlineStateChangedObserver(true, ignoreOfflineState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void devicePermissionChangeEvent(DevicePermissionChangeEvent event) {
        // Reacts only to an unsubscribe for this device id. The sticky event is removed so it is
        // not delivered again, and the whole activity finishes, not just this fragment.
        if (event.event == XDevice.Event.UNSUBSCRIBE && event.deviceId.equals(getDeviceId())) {
            if (getActivity() != null) {
                EventBus.getDefault().removeStickyEvent(event);
                CustomerToast.getInstance(getActivity()).showToast(R.string.device_has_no_permission, 3000);
                getActivity().finish();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected P createPresenter() {
        // The cast is unchecked, so a subclass whose P is a narrower presenter type must override
        // this method or fail when the presenter is first used as P.
        return (P) new NativeDeviceDetailPresenter(this);
    }

    @Override
    public void setControlResult(String resultCode) {

    }

    @Override
    public void onFailed(int errorCode, String msg) {
        // At most one failure tip per 3000 ms. For example, a tip shown at 10000 suppresses a
        // failure at 12500, and the next failure at 13001 is shown.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastShowToastTime > 3000) {
            lastShowToastTime = nowTime;
            showTipMsg(msg);
        }

    }
}
