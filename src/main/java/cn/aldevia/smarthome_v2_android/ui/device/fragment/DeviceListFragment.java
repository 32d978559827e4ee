/*
 * Shows the current home's devices as a two-column card grid, with a popup that filters by
 * category and room, an empty-state view, card switches that send property writes, and drag
 * reordering. The presenter fetches the list, and the device cache observer passes each new list
 * to updateDeviceList. That method stores the full list in mOldDeviceList, rebuilds the category
 * chips, and has siftDevice refill mDeviceList, the list the card adapter shows. Cache changes
 * that arrive while the fragment is hidden are saved as pending events and replayed one second
 * after it becomes visible. Air sensor readings are posted as a sticky EventBus event.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomPopupWindow;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.cache.ICacheDataRecordHandler;
import cn.aldevia.cache.device.DeviceCacheHelper;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheHelper;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.home.HomeCacheHelper;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheHelper;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.AbsDeviceCardAdapter;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.CategoryConfig;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.devicetype.DeviceType;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.entity.room.RoomFilter;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.event.HomeBottomRecyclerViewSlidingEvent;
import cn.aldevia.smarthome_v2_android.event.HomeDeviceChangeEvent;
import cn.aldevia.smarthome_v2_android.event.SendAirDataEvent;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;
import cn.aldevia.smarthome_v2_android.ui.device.DeviceDetailActivity;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.DeviceCardAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.DeviceListNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.DeviceTypeNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.RoomSelAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.AliMobileConnectListener;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.AliMobileDownstreamListener;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DeviceListPresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.GridLayoutManagerWrapper;

import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The filter chip adapters and the card adapter call back into this class. onTypeClick and
 * onRoomClick only record the chosen chip; the list changes when siftDevice runs from the reset or
 * confirm button.
 */
public class DeviceListFragment extends BaseFragment<DeviceListPresenter> implements DeviceTypeNewAdapter.OnItemClickListener, DeviceListNewAdapter.OnItemClickListener, RoomSelAdapter.OnItemClickListener {

    private static final String TAG = DeviceListFragment.class.getSimpleName();
    @BindView(R2.id.recycler_view_device)
    RecyclerView mRvDevice;
    @BindView(R2.id.empty_view)
    CommonEmptyView mEmptyView;
    @BindView(R2.id.empty_view_container)
    View mEmptyViewContainer;
    @BindView(R2.id.tv_device_type)
    TextView mTvDeviceType;
    @BindView(R2.id.iv_more)
    ImageView mIvMore;
    @BindView(R2.id.cl_filter)
    ConstraintLayout mClFilter;
    @BindView(R2.id.no_filter_data)
    TextView mNoFilterData;
    @BindView(R2.id.tv_room_sel)
    TextView mTvRoomSel;

    /**
     * The filtered list that the card adapter is built on. siftDevice clears and refills this one
     * instance instead of replacing it, and adapter positions, findTargetDeviceIndex and drag
     * reordering all index into it.
     */
    private List<SHBaseDevice> mDeviceList;
    private DeviceCardAdapter mDeviceAdapter;

    private DeviceCacheHelper mDeviceCacheHelper;
    private RoomCacheHelper mRoomCacheHelper;
    /**
     * Maps an adapter position to a device id. getDeviceProperty looks up the id, refreshes that
     * card, then drops the entry. updateDeviceList replaces it with an empty array sized to the
     * new data.
     */
    private SparseArray<String> mNeedProperty;

    private RoomSelAdapter mRoomSelAdapter;
    private DeviceTypeNewAdapter mTypeAdapter;
    /**
     * The current category selection. Together with mRoomEnum, ALL for both means no filtering,
     * and siftDevice then copies mOldDeviceList unchanged.
     */
    private DeviceType mDeviceEnum;
    private RoomFilter mRoomEnum;
    /**
     * The full, unfiltered list from the last non-empty update. It is the source for siftDevice
     * and the chip lists, and removeDeviceFromRoom compares new data against it.
     */
    private List<SHBaseDevice> mOldDeviceList; //原始Device List

    private CustomPopupWindow mFilterPopup;

    private View mFilterView;
    /**
     * Set true only in showFilterMenu and false only in the popup's dismiss listener, so
     * onViewClicked can use it to decide between opening and closing.
     */
    private boolean isFilterMenuShow; // 是否显示筛选条件

    private boolean isNeedToRefresh = true;
    /**
     * Counted down by both addDeviceToRoom and addDeviceToRoomFailed. When it reaches zero or
     * below, the list is refetched. For example, with 2 pending, the second callback of either
     * kind triggers the refresh.
     */
    private int mAddCount; // 添加房间队列的大小
    private boolean mAddToHomeFinished; // 添加设备至房间结束

    /**
     * Created only when drag ordering is enabled. The long-click listener checks the same
     * condition before calling startDrag.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * These two Ali channel listeners are registered in initView only under the config check
     * there. onDestroyView unregisters each one only if it is non-null.
     */
    private IMobileConnectListener mAliConnectionListener;
    private IMobileDownstreamListener mAliDownstreamListener;

    /**
     * A one-shot flag set in onResume. The next updateDeviceList clears it and runs
     * removeDeviceFromRoom once.
     */
    private boolean isAbleReset;

    /**
     * Returns a new fragment on every call; no instance is shared.
     */
    public static DeviceListFragment getInstance() {
        return new DeviceListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    protected DeviceListPresenter createPresenter() {
        // The presenter reports back through DeviceListViewImpl, an inner class, so its callbacks
        // work directly on this fragment's lists, adapter and empty view.
        return new DeviceListPresenter(new DeviceListViewImpl());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Both filters start at ALL, so the first siftDevice shows every device.
        mDeviceEnum = DeviceType.ALL; // 默认全部设备
        mRoomEnum = RoomFilter.ALL; // 默认全部房间

        mTvDeviceType.setText(getString(R.string.device_all));
        mTvRoomSel.setText(getString(R.string.room_all));

        setupRecyclerViewAdapter();

        mDeviceCacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
        mRoomCacheHelper = RoomCacheManager.getInstance().getRoomCacheHelper();

        // The drawable ids are looked up by name at runtime.
        int homeLoadFailedRes = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_LOAD_FAILED");
        int homeNodeRoomDeviceRes = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_ROOM_DEVICE");
        // Registers four empty-view states keyed by int, which later changedState calls pick from.
        // Integer.MAX_VALUE is the add-device state with an action, 2147483644 is reload,
        // 2147483645 is the filter-empty state with no action, and 2147483643 is the loading tip.
        mEmptyView.addState(Integer.MAX_VALUE, CommonEmptyView.State.createNormalActionState(getActivity(),
                R.string.did_not_add_device, R.string.home_no_device, R.string.add_device, homeNodeRoomDeviceRes))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(getActivity(), R.string.load_failed, R.string.reload, homeLoadFailedRes))
                .addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(), R.string.device_filter_no_device, R.drawable.ic_sift_empty))
                .addState(2147483643, CommonEmptyView.State.createTipActionState(getActivity(), 0, R.string.common_loading, 0))
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View v, int type, int state) {
                        // Only the reload and add-device states react to clicks; clicks in the
                        // other two states are ignored.
                        switch (state) {
                            case 2147483644:
                                refreshNewDeviceList();
                                break;

                            case Integer.MAX_VALUE:
                                Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                });

        // The view stays in the loading state until the first list or failure arrives.
        mEmptyView.changedState(2147483643);

        // The Ali channel listeners are registered only when the config enables Ali home link and
        // the channel flag contains 8 or 4, as checked by CommonUtil.containsFlag.
        int aliFlag = SmartHomeApplication.getSmartHomeConfig().getAliChannelFlag();
        if (SmartHomeApplication.getSmartHomeConfig().isAliHomeLink() && (CommonUtil.containsFlag(aliFlag, 8) || CommonUtil.containsFlag(aliFlag, 4))) {
            mAliDownstreamListener = new AliMobileDownstreamListener();
            mAliConnectionListener = new AliMobileConnectListener();

            MobileChannel.getInstance().registerDownstreamListener(true, mAliDownstreamListener);
            MobileChannel.getInstance().registerConnectListener(true, mAliConnectionListener);
        }

        // When the fragment is visible, the new list is applied at once and any pending
        // "changedDevice" entry is dropped. Otherwise the list is saved under that key for
        // refreshIfDataEmptyOtherwiseLoadCache to replay later.
        mDeviceCacheHelper.observeSourceList(this, new Observer<List<SHBaseDevice>>() {
            @Override
            public void onChanged(List<SHBaseDevice> shBaseDevices) {
                boolean isFragmentVisible = isFragmentVisible();
                if (isFragmentVisible) {
                    updateDeviceList(shBaseDevices);
                    getAndRemoveEventObject("changedDevice");
                    return;
                }

                saveEvent("changedDevice", shBaseDevices);
            }
        });

        // A room change only redraws the existing cards and room chips; the device list is not
        // rebuilt.
        RoomCacheManager.getInstance().getRoomCacheHelper().observeSourceMap(this, new Observer<Map<String, XLiveData<SHRoom>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHRoom>> stringLiveDataMap) {
                boolean isFragmentVisible = isFragmentVisible();
                if (isFragmentVisible) {
                    mDeviceAdapter.notifyDataSetChanged();
                    mRoomSelAdapter.notifyDataSetChanged();
                    getAndRemoveEventObject("changedRoom");
                    return;
                }
                saveEvent("changedRoom", null);
            }
        });

        // Asks the record handler which device ids changed under the display-property tag, and
        // refreshes only those cards. A null handler gives an empty collection, so no card is
        // touched.
        DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().observeSourceMap(this, new Observer<Map<String, XLiveData<Map.Entry<String, Map<String, XGDeviceProperty>>>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<Map.Entry<String, Map<String, XGDeviceProperty>>>> stringXLiveDataMap) {
                DevicePropertiesCacheHelper deviceCacheHelper = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper();
                boolean isFragmentVisible = isFragmentVisible();
                if (isFragmentVisible) {
                    ICacheDataRecordHandler<String> recordHandler = deviceCacheHelper.getRecordHandler(DeviceListFragment.this);
                    Collection<String> propertyValue;
                    if (recordHandler != null) {
                        propertyValue = recordHandler.getAllTagSourceChangedKeys("TAG_DEVICE_DISPLAY_PROPERTY");
                    } else {
                        propertyValue = Collections.emptyList();
                    }
                    for (String deviceId :
                            propertyValue) {
                        // A device missing from the filtered list gives -1 and is skipped, for
                        // example one hidden by the room filter.
                        int targetDeviceIndex = findTargetDeviceIndex(deviceId);
                        if (targetDeviceIndex != -1) {
                            SHBaseDevice targetDevice = mDeviceList.get(targetDeviceIndex);
                            // Re-posts the air reading for sensor categories. The boolean result
                            // is not needed here.
                            initialAirData(targetDevice);
                            mDeviceAdapter.notifyItemChanged(targetDeviceIndex);
                        }
                    }
                    getAndRemoveEventObject("changedRoom");
                    return;
                }
                saveEvent("changedRoom", null);
            }
        });

        // Reacts only when the current home's value changed and the change is not tagged as a
        // name-only change. For a newly selected home, the filters are reset and the filter bar
        // hidden before the refetch, so selections from the previous home do not filter the new
        // list.
        HomeCacheManager.getInstance().getHomeCacheHelper().observeSourceMap(this, new Observer<Map<String, XLiveData<SHHome>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHHome>> stringXLiveDataMap) {
                String currentHomeId = SmartHomeCommonUtil.getHomeId();
                HomeCacheHelper homeCacheHelper = HomeCacheManager.getInstance().getHomeCacheHelper();
                ICacheDataRecordHandler<String> recordHandler = homeCacheHelper.getRecordHandler(DeviceListFragment.this);
                // Without a record handler there is no way to tell what changed, so nothing
                // happens.
                if (recordHandler == null) {
                    return;
                }
                if (!recordHandler.hasTagSource("TAG_HOME_NAME_CHANGED") && recordHandler.hasValueChanged(currentHomeId)) {
                    dismissFilterMenu();
                    if (recordHandler.hasTagSource("TAG_HOME_CHANGED_NEW_HOME")) {
                        resetFilter();
                        mClFilter.setVisibility(View.GONE);
                    }
                    refreshNewDeviceList();
                }
            }
        });
        // Registered after all observers are set up. onDestroyView unregisters it.
        EventBus.getDefault().register(this);
    }

    @OnClick({R2.id.iv_more, R2.id.cl_filter})
    public void onViewClicked(View view) {
        // The arrow and the filter bar both toggle the popup. Opening it rebuilds both chip lists
        // from the current mOldDeviceList and room cache.
        int i = view.getId();

        if (i == R.id.iv_more || i == R.id.cl_filter) {
            if (isFilterMenuShow) {
                dismissFilterMenu();
            } else {
                showFilterMenu();
                // Runs after showFilterMenu, which attaches mTypeAdapter and mRoomSelAdapter to
                // the popup on first use. setList therefore updates chips that are already shown.
                updateFilterDeviceType();
                updateFilterRooms();
            }
        }
    }

    /**
     * The what code of the delayed refresh message, used to remove a pending one from the shared
     * UI handler before queuing another.
     */
    private static final int MSG_DELAY_REFRESH = 2457;
    private static final int DELAY = 1000;

    /**
     * Handler() binds to the looper of the thread that creates the fragment. It only runs
     * mLoadDataRunnable.
     */
    private final Handler mHandler = new Handler();
    private Runnable mLoadDataRunnable = new LoadDataRunnable();

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);

        if (isVisible) {
            mHandler.postDelayed(mLoadDataRunnable, DELAY);
        } else {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
    }

    private class LoadDataRunnable implements Runnable {
        @Override
        public void run() {
            refreshIfDataEmptyOtherwiseLoadCache();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // isNeedToRefresh starts true, so the first resume always fetches from the server. It is
        // also set again when a subscribe event arrived while another activity was in front.
        // isAbleReset lets the next updateDeviceList run removeDeviceFromRoom once.
        if (isNeedToRefresh) {
            isAbleReset = true;
            isNeedToRefresh = false;
            refreshNewDeviceList();
        } else if (mDeviceList == null || mDeviceList.isEmpty()) {
            // The list the observer above follows: the user list is rebuilt only while a page
            // observes it, so after a page on top deleted a device it may still hold that device.
            List<SHBaseDevice> userDeviceList = mDeviceCacheHelper.getSourceListData();
            // An empty or null cache list is skipped, so the current loading or empty state stays
            // as it is.
            if (userDeviceList != null && !userDeviceList.isEmpty()) {
                updateDeviceList(userDeviceList);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes what initView registered: the EventBus subscription, the Ali listeners, and any
        // pending delayed load.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mAliDownstreamListener != null) {
            MobileChannel.getInstance().unRegisterDownstreamListener(mAliDownstreamListener);
        }
        if (mAliConnectionListener != null) {
            MobileChannel.getInstance().unRegisterConnectListener(mAliConnectionListener);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceListWithStart(CommonEvent event) {
        switch (event.getEvent()) {
            case "getHomeDetailFailed":
                mEmptyView.changedState(2147483644); //更新为重新加载
                displayEmptyView(true, true); //显示空布局
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeDeviceChangeEvent(HomeDeviceChangeEvent event) {
        String currentHomeId = SmartHomeCommonUtil.getHomeId();
        if (event.event == XDevice.Event.SUBSCRIBE && TextUtils.equals(currentHomeId, event.homeId)) {
            if (BaseApplication.getInstance().getCurrentActivity() == getActivity()) {
                BaseApplication.getInstance().removeHandlerMsg(MSG_DELAY_REFRESH);
                Message msg = Message.obtain(BaseApplication.getInstance().getUiHandler(), new Runnable() {
                    @Override
                    public void run() {
                        refreshNewDeviceList();
                    }
                });
                msg.what = MSG_DELAY_REFRESH;
                BaseApplication.getInstance().runOnUiThread(1500L, msg);
            } else {
                isNeedToRefresh = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delCommonEvent(CommonEvent event) {
        switch (event.getEvent()) {
            case "updateDeviceList":
                refreshNewDeviceList(); //刷新设备列表
                break;
        }
    }

    @Override
    public boolean onTypeClick(DeviceType type) {
        if (mOldDeviceList == null || mOldDeviceList.isEmpty()) {
            return false;
        }
        mDeviceEnum = type;
        return true;
    }

    @Override
    public boolean onRoomClick(RoomFilter room) {
        if (mOldDeviceList == null || mOldDeviceList.isEmpty()) {
            return false;
        }
        mRoomEnum = room;
        return true;
    }

    @Override
    public void onDeviceClick(int position) {
        if (mDeviceList.isEmpty() || position < 0) {
            return;
        }
        SHBaseDevice device = mDeviceList.get(position);
        ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(device.getProductId());
        if (productConfig == null || TextUtils.isEmpty(productConfig.getSource())) {
            return;
        }
        // 跳转设备详情页面
        switch (productConfig.getSource()) {
            case "ALI":
                startActivity(DeviceDetailActivity.buildIntent(getActivity(), device.getDeviceId(), productConfig.getCategoryId()));
                break;
            case "XLINK":
                startActivity(DeviceDetailActivity.buildIntent(getActivity(), device.getDeviceId(), productConfig.getCategoryId()));
                break;
        }
    }

    @Override
    public void onDeviceStatusChange(int position, boolean isChecked) {
        SHBaseDevice device = mDeviceList.get(position);
        String deviceId = device.getDeviceId();
        DevicePropertiesCacheHelper devicePropertiesCacheHelper = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper();
        Map.Entry<String, Map<String, XGDeviceProperty>> deviceProperties = devicePropertiesCacheHelper.getCloneDataByKey(deviceId);
        // With no cached properties for the device, no command is sent.
        if (deviceProperties == null) {
            return;
        }
        Collection<XGDeviceProperty> values = deviceProperties.getValue().values();
        List<XGDeviceProperty> data = new ArrayList<>(values.size());
        boolean doPositionChange = false;

        for (XGDeviceProperty property : values) {
            switch (property.getType()) {
                case INT:
                    switch (property.getName()) {
                        case "LockState":
                            property.setValue(isChecked ? 1 : 0);
                            data.add(property);
                            break;

                        case "CurtainOperation":
                            doPositionChange = true;
                            if (isChecked) {
                                property.setValue(1);
                            } else {
                                property.setValue(0);
                            }
                            data.add(property);
                            break;
                    }
                    break;

                case BOOL:
                    switch (property.getName()) {
                        case "power_switch":
                        case "PowerSwitch":
                        case "PowerSwitch_1":
                        case "PowerSwitch_2":
                        case "PowerSwitch_3":
                        case "PowerSwitch_4":
                        case "LightSwitch":
                            property.setValue(isChecked);
                            data.add(property);
                            break;
                    }
                    break;
            }
        }
        // The command is sent even when no property matched, in which case the list is empty.
        mPresenter.controlDevice(device.getDeviceId(), data);
        if (doPositionChange) {
            mDeviceAdapter.notifyItemChanged(position); // 类似于窗帘的button change不用等到服务端返回
        }
    }

    /**
     * Searches the filtered list and returns the first match, or -1. Unlike siftDevice, it
     * compares ids case-sensitively.
     */
    private int findTargetDeviceIndex(String xDeviceId) {
        int index = -1;
        for (int i = 0; i < mDeviceList.size(); i++) {
            if (mDeviceList.get(i).getDeviceId().equals(xDeviceId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 筛选（需要考虑两种option的组合）
     */
    private void siftDevice() {
        // The four branches cover each mix of ALL and a specific value. Room and category ids are
        // compared ignoring case. For example, category "light" with room "R1" keeps a device
        // whose category is "Light" and room is "r1".
        if (DeviceType.ALL.equals(mDeviceEnum) && RoomFilter.ALL.equals(mRoomEnum)) {
            mDeviceList.clear();
            mDeviceList.addAll(mOldDeviceList);
        } else if (DeviceType.ALL.equals(mDeviceEnum) && !RoomFilter.ALL.equals(mRoomEnum)) {
            String roomId = mRoomEnum.getRoomId();
            mDeviceList.clear();
            for (SHBaseDevice deviceItem :
                    mOldDeviceList) {
                // The filter's id is on the left of the comparison, so a device with a null room
                // id is simply not matched.
                if (roomId.equalsIgnoreCase(deviceItem.getRoomId())) {
                    mDeviceList.add(deviceItem);
                }
            }
        } else if (!DeviceType.ALL.equals(mDeviceEnum) && RoomFilter.ALL.equals(mRoomEnum)) {
            String type = mDeviceEnum.getCategoryId();
            mDeviceList.clear();
            for (SHBaseDevice deviceItem :
                    mOldDeviceList) {
                if (type.equalsIgnoreCase(deviceItem.getCategoryId())) {
                    mDeviceList.add(deviceItem);
                }
            }
        } else if (!DeviceType.ALL.equals(mDeviceEnum) && !RoomFilter.ALL.equals(mRoomEnum)) {
            String type = mDeviceEnum.getCategoryId();
            String roomId = mRoomEnum.getRoomId();
            mDeviceList.clear();
            for (SHBaseDevice deviceItem :
                    mOldDeviceList) {
                if (type.equalsIgnoreCase(deviceItem.getCategoryId()) && roomId.equalsIgnoreCase(deviceItem.getRoomId())) {
                    mDeviceList.add(deviceItem);
                }
            }
        }
        // Visible devices hide the empty view. With no visible devices, the filter-empty state is
        // shown if any filter is active; otherwise the add-device state is shown.
        mDeviceAdapter.setList(mDeviceList);
        if (!mDeviceList.isEmpty()) {
            displayEmptyView(false, false); //不显示空布局
        } else {
            showNoDevices(!DeviceType.ALL.equals(mDeviceEnum) || !RoomFilter.ALL.equals(mRoomEnum)); //显示空布局，判断是否为筛选结果
        }
    }

    /**
     * Receives the presenter's results. Its callbacks change this fragment's state directly.
     */
    private class DeviceListViewImpl extends DeviceListContract.ViewImpl {

        public DeviceListViewImpl() {
            super(DeviceListFragment.this);
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            // Error code 0 clears the list and shows the add-device state. The add button appears
            // only for an admin and when DeviceUtil allows adding devices. The filter bar is
            // hidden.
            if (errorCode == 0) {
                mDeviceList.clear();
                mDeviceAdapter.notifyDataSetChanged();
                boolean isAllowAddDevice = UserInfoHelper.getInstance().isAdmin() && DeviceUtil.isAllow2AddDevice();
                mEmptyView.changedState(Integer.MAX_VALUE).setActionVisibility(isAllowAddDevice ? View.VISIBLE : View.GONE);
                displayEmptyView(true, false); //显示空布局，不显示筛选
            } else {
                // For these two codes the list is cleared so the reload state shows. For other
                // codes, a list already on screen stays and only the tip message appears.
                if (errorCode == 400208 || errorCode == 5021001) {
                    mDeviceList.clear();
                }
                if (mDeviceList == null || mDeviceList.isEmpty()) {
                    // 如果是用户本地没有数据
                    mDeviceAdapter.notifyDataSetChanged();
                    mEmptyView.changedState(2147483644).setActionVisibility(View.VISIBLE);
                    displayEmptyView(true, true); //显示空布局
                }
                showTipMsg(msg);
            }
        }

        @Override
        public void getDeviceList(List<SHBaseDevice> data) {
            hideLoading();
        }

        @Override
        public void getDeviceProperty(String deviceId) {
            if (mNeedProperty != null) {
                int indexOfValue = mNeedProperty.indexOfValue(deviceId);
                if (indexOfValue == -1) {
                    return;
                }
                int postion = mNeedProperty.keyAt(indexOfValue);
                if (postion == -1) {
                    return;
                }
                mDeviceAdapter.notifyItemChanged(postion); //刷新数据
                mNeedProperty.removeAt(indexOfValue); //删除数据
            }
        }

        @Override
        public void addDeviceToRoom(String data) {
            mAddCount--;
            if (mAddCount <= 0) {
                mAddToHomeFinished = true;
                refreshNewDeviceList();
            }
        }

        @Override
        public void addDeviceToRoomFailed(int errorCode, String msg) {
            mAddCount--;
            if (mAddCount <= 0) {
                mAddToHomeFinished = true;
                refreshNewDeviceList();
            }
        }

        @Override
        public void resetIotDeviceSuccess() {
            showTipMsg("重置设备成功");
            refreshNewDeviceList();
        }
    }

    /**
     * Handles only the "air_detector" and "air_sensor" categories. It reads CurrentTemperature and
     * CurrentHumidity from the property cache and posts an event if at least one is non-empty,
     * returning whether it posted. For example, a temperature of 23.5 with no humidity posts
     * temperature "23.5" and returns true.
     */
    private boolean initialAirData(SHBaseDevice targetDevice) {
        String categoryId = targetDevice.getCategoryId();
        if (categoryId == null) {
            return false;
        }
        SendAirDataEvent airDataEvent = new SendAirDataEvent();
        String deviceId;
        Map<String, XGDeviceProperty> devicePropertiesMap;
        XGDeviceProperty temperatureProperty;
        XGDeviceProperty humidityProperty;
        switch (categoryId) {
            case "air_detector":
            case "air_sensor":
                deviceId = targetDevice.getDeviceId();
                devicePropertiesMap = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getSourcePropertiesMap(deviceId);
                // With no properties, it returns false so that updateDeviceList tries the next
                // device.
                if (devicePropertiesMap == null || devicePropertiesMap.size() <= 0) {
                    return false;
                }
                temperatureProperty = devicePropertiesMap.get("CurrentTemperature");
                humidityProperty = devicePropertiesMap.get("CurrentHumidity");

                if (temperatureProperty != null && temperatureProperty.getValue() != null) {
                    airDataEvent.temperature = temperatureProperty.getValue().toString();
                }
                if (humidityProperty != null && humidityProperty.getValue() != null) {
                    airDataEvent.humidity = humidityProperty.getValue().toString();
                }
                break;

            default:
                return false;
        }
        // If both readings are empty, no event is sent and the caller keeps looking.
        if (TextUtils.isEmpty(airDataEvent.temperature) && TextUtils.isEmpty(airDataEvent.humidity)) {
            return false;
        }

        sendAirData(airDataEvent);
        return true;
    }

    private void sendAirData(SendAirDataEvent airDataEvent) {
        // Sticky, so a subscriber that registers later still gets the last reading.
        // updateDeviceList posts an empty event to replace a stale one.
        EventBus.getDefault().postSticky(airDataEvent);
    }

    /**
     * Runs one second after the fragment becomes visible. An empty list triggers a refetch.
     * Otherwise, a saved device list wins and also discards the room flag, because the rebuild
     * redraws every card. A room flag alone only redraws.
     */
    private void refreshIfDataEmptyOtherwiseLoadCache() {
        if (mDeviceList != null && mDeviceList.isEmpty()) {
            refreshNewDeviceList();
        } else {
            handleEvent(new Runnable() {
                @Override
                public void run() {
                    if (hasEvent("changedDevice")) {
                        getAndRemoveEventObject("changedRoom");
                        // Only the device cache observer saves under this key, and it stores a
                        // List<SHBaseDevice>.
                        List<SHBaseDevice> deviceList = (List<SHBaseDevice>) getAndRemoveEventObject("changedDevice");
                        updateDeviceList(deviceList);
                    } else if (hasEvent("changedRoom")) {
                        mDeviceAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 刷新设备列表
     */
    private void refreshNewDeviceList() {
        //请求设备列表
        if (HomeCacheManager.getInstance().getHomeCacheHelper().isCurrentHomeExist()) {
            // Asks the presenter for the current home's devices. The cards are then updated
            // through the device cache observer, and failures come back through
            // DeviceListViewImpl.onFailed.
            String currentHomeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
            mPresenter.getHomeDeviceList(currentHomeId);
        } else {
            // With no current home, nothing is fetched and only the grid is hidden. The empty view
            // and filter bar keep their state.
            mRvDevice.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the grid and the empty container. When checkout is true or no filter is
     * active, the filter bar is hidden while the empty view shows. With a filter active and
     * checkout false, the bar stays visible so the user can change the filter. This is why
     * showNoDevices passes false.
     */
    private void displayEmptyView(boolean display, /*true为设备本身出错才需要*/ boolean checkout) {
        if (checkout || DeviceType.ALL.equals(mDeviceEnum) && RoomFilter.ALL.equals(mRoomEnum)) {
            mClFilter.setVisibility(display ? View.GONE : View.VISIBLE);
        } else {
            mClFilter.setVisibility(View.VISIBLE);
        }
        mRvDevice.setVisibility(display ? View.GONE : View.VISIBLE);
        mEmptyViewContainer.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    private void setupRecyclerViewAdapter() {
        // Setup RecyclerView.
        mDeviceList = new ArrayList<>();
        mOldDeviceList = new ArrayList<>();
        // A two-column grid.
        GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(getActivity(), 2);
        mRvDevice.setLayoutManager(gridLayoutManager);
        mRvDevice.addItemDecoration(new SpaceItemDecoration(CommonUtil.getDimenAsPx(getActivity(), R.dimen.dp_4), 0));
        mDeviceAdapter = new DeviceCardAdapter(getActivity(), mDeviceList);
        mDeviceAdapter.setOnItemCardClickListener(new AbsDeviceCardAdapter.OnItemCardClickListener() {
            @Override
            public void onDeviceClick(AbsDeviceCardAdapter adapter, View view, int position) {
                DeviceListFragment.this.onDeviceClick(position);
            }

            @Override
            public void setDeviceStatus(AbsDeviceCardAdapter absDeviceCardAdapter, int position, boolean isChecked) {
                DeviceListFragment.this.onDeviceStatusChange(position, isChecked);
            }
        });
        // A long press starts a drag only when drag ordering is enabled and the view belongs to a
        // view holder. It returns false so the press is not consumed.
        mDeviceAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                if (SmartHomeCommonUtil.isDeviceListItemCanDragOrder() && mRvDevice.findContainingViewHolder(view) != null) {
                    mItemTouchHelper.startDrag(mRvDevice.findContainingViewHolder(view));
                    mDeviceAdapter.setShakeMode(true);
                }
                return false;
            }
        });
        mRvDevice.setAdapter(mDeviceAdapter);
        mDeviceAdapter.setRecyclerView(mRvDevice);
        mTypeAdapter = new DeviceTypeNewAdapter(new ArrayList<DeviceType>());
        mRoomSelAdapter = new RoomSelAdapter(new ArrayList<RoomFilter>());
        mTypeAdapter.setOnItemClickListener(this);
        mRoomSelAdapter.setOnItemClickListener(this);

        // The touch helper is attached after the adapter is set. It exists only when drag ordering
        // is enabled.
        if (SmartHomeCommonUtil.isDeviceListItemCanDragOrder()) {
            mItemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
            mItemTouchHelper.attachToRecyclerView(mRvDevice);
        }
    }

    /**
     * Null data shows the loading state, and a failed cache refresh shows the reload state. In
     * both cases the two lists are cleared first, so no stale cards remain.
     */
    private void updateDeviceList(List<SHBaseDevice> data) {
        if (data == null || DeviceCacheManager.getInstance().getDeviceCacheHelper().isRefreshDataFailed()) {
            mDeviceList.clear();
            mOldDeviceList.clear();
            mDeviceAdapter.notifyDataSetChanged();
            mEmptyView.changedState(data == null ? 2147483643 : 2147483644);
            displayEmptyView(true, true);
            return;
        }

        // Removed devices are found by comparing with the previous list, so this runs first.
        if (isAbleReset) {
            isAbleReset = false;
            removeDeviceFromRoom(data);
        }

        // An empty list shows the add-device state, not the filter-empty one. The empty air event
        // clears any earlier reading.
        if (data.isEmpty()) {
            mDeviceList.clear();
            mOldDeviceList.clear();
            mDeviceAdapter.notifyDataSetChanged();
            showNoDevices(false);
            sendAirData(new SendAirDataEvent());
            return;
        }

        // This must run before updateFilterDeviceType and siftDevice, because both read
        // mOldDeviceList, and siftDevice filters from it.
        mOldDeviceList = new ArrayList<>(data);

        // Hides the empty view up front. siftDevice may show it again if the active filter matches
        // nothing.
        displayEmptyView(false, false); //不显示空布局

        mNeedProperty = new SparseArray<>(data.size());
        // Rebuilds the category chips from the new mOldDeviceList, so categories of removed
        // devices disappear and the current selection stays marked.
        updateFilterDeviceType();
        siftDevice();

        // The first device whose air reading gets posted ends the method, and only one empty event
        // is sent if none did. For example, with [plug, air_sensor with temperature], the plug
        // returns false and the sensor returns true, so the method returns.
        for (SHBaseDevice dataItem :
                data) {
            boolean success = initialAirData(dataItem);
            if (success) {
                return;
            }
        }
        sendAirData(new SendAirDataEvent());
    }

    /**
     * Runs only when the new list is shorter than mOldDeviceList. It collects the ids present
     * before but absent now and removes each from the room cache. For example, old A,B,C and new
     * A,C remove B. A list of the same size is not compared.
     */
    private void removeDeviceFromRoom(List<SHBaseDevice> data) {
        if (mOldDeviceList != null) {
            if (mOldDeviceList.size() > data.size()) {
                Map<String, SHBaseDevice> allDevices = new HashMap<>(data.size());
                Map<String, String> free = new HashMap<>(mOldDeviceList.size());

                for (SHBaseDevice dataItem :
                        data) {
                    allDevices.put(dataItem.getDeviceId(), dataItem);
                }

                for (SHBaseDevice oldDeviceItem :
                        mOldDeviceList) {
                    String deviceId = oldDeviceItem.getDeviceId();
                    if (!allDevices.containsKey(deviceId)) {
                        free.put(deviceId, oldDeviceItem.getRoomId());
                    }
                }

                if (free.isEmpty()) {
                    return;
                }

                // The rooms in the cache itself lose the removed devices (a clone would be dropped).
                for (String deviceId : free.keySet()) {
                    mRoomCacheHelper.removeRoomDeviceId(deviceId);
                }
            }
        }
    }

    /**
     * true means a filter left nothing to show. false means the home has no devices, and the add
     * button then appears only for an admin of the current home when adding is allowed.
     */
    private void showNoDevices(boolean isFilterDevice) {
        if (isFilterDevice) {
            // 过滤设备为0
            mEmptyView.changedState(2147483645);
        } else {
            mEmptyView.changedState(Integer.MAX_VALUE);
            boolean isAllowAddDevice = HomeCacheManager.getInstance().getHomeCacheHelper().isCurrentUserAdmin() && DeviceUtil.isAllow2AddDevice();
            mEmptyView.setActionVisibility(isAllowAddDevice ? View.VISIBLE : View.GONE);
        }
        displayEmptyView(true, false); //显示空布局，不显示筛选
    }

    private void initFilterPopupWindow(int width) {
        // The popup matches the filter bar's width, and -2 is WRAP_CONTENT for its height. The
        // dismiss listener puts the bar back: down arrow, room label visible, and both labels
        // taken from the current selections.
        mFilterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_filter, null);
        mFilterPopup = new CustomPopupWindow.PopupWindowBuilder(getActivity()).setView(mFilterView).size(width, -2)
                .enableBackgroundDark(false).setFocusable(true).setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mIvMore.setImageResource(R.drawable.icon_down_normal);
                        mTvRoomSel.setVisibility(View.VISIBLE);
                        mTvDeviceType.setText(mDeviceEnum.getText());
                        mTvRoomSel.setText(mRoomEnum.getText());
                        isFilterMenuShow = false;
                        mClFilter.setBackground(getResources().getDrawable(R.drawable.smart_home_shape_bg_corner_white));
                    }
                }).create();

        // Two flexbox chip lists that wrap in rows, start-aligned and vertically centered.
        RecyclerView mRvType = mFilterView.findViewById(R.id.recycler_view_type);
        FlexboxLayoutManager mFlexboxManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW);
        mFlexboxManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxManager.setAlignItems(AlignItems.CENTER);
        mRvType.setLayoutManager(mFlexboxManager);

        RecyclerView mRvRoomSel = mFilterView.findViewById(R.id.recycler_room);
        FlexboxLayoutManager mRvFlexboxManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW);
        mRvFlexboxManager.setJustifyContent(JustifyContent.FLEX_START);
        mRvFlexboxManager.setAlignItems(AlignItems.CENTER);
        mRvRoomSel.setLayoutManager(mRvFlexboxManager);

        mRvType.setAdapter(mTypeAdapter);
        mRvRoomSel.setAdapter(mRoomSelAdapter);

        mFilterView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the selections to ALL, clears the chip marks, refilters so the full list
                // shows, then closes the popup.
                resetFilter();
                siftDevice();
                dismissFilterMenu();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mFilterView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定
                siftDevice();
                dismissFilterMenu();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only resets state and labels. Callers run siftDevice or a refetch to update the list.
     */
    private void resetFilter() {
        mDeviceEnum = DeviceType.ALL;
        mRoomEnum = RoomFilter.ALL;
        mTvDeviceType.setText(mDeviceEnum.getText());
        mTvRoomSel.setText(mRoomEnum.getText());
        mRoomSelAdapter.format();
        mTypeAdapter.format();
    }

    /**
     * Gathers the category of each device, falling back to the product config when empty. Chips
     * are built in config order and only for categories present, with ALL inserted first. For
     * example, devices in {light, air_sensor} with config order [air_sensor, light, lock] give
     * ALL, air_sensor, light.
     */
    private void updateFilterDeviceType() {
        // 根据设备类型更新
        if (mOldDeviceList == null || mOldDeviceList.isEmpty()) {
            return;
        }
        String categoryId;
        // 根据拥有设备设置筛选
        Set<String> categoryIds = new HashSet<>();
        for (SHBaseDevice dev :
                mOldDeviceList) {
            categoryId = dev.getCategoryId();
            if (TextUtils.isEmpty(categoryId)) {
                categoryId = ProductConfigHelper.getInstance().getCategoryIdByProductId(dev.getProductId());
            }
            categoryIds.add(categoryId);
        }
        DeviceType deviceTypeItem;
        List<DeviceType> deviceTypes = new ArrayList<>();

        List<CategoryConfig.ProductCategories> categoryConfigs = ProductConfigHelper.getInstance().getCategoryConfigs();
        if (categoryConfigs != null) {
            for (CategoryConfig.ProductCategories item :
                    categoryConfigs) {
                if (categoryIds.contains(item.getId())) {
                    deviceTypeItem = new DeviceType(mDeviceEnum.getCategoryId().equals(item.getId()), item.getName(), item.getId());
                    deviceTypes.add(deviceTypeItem);
                }
            }
        }

        deviceTypes.add(0, DeviceType.ALL);
        mTypeAdapter.setList(deviceTypes);
    }


    /**
     * Takes rooms in cache order and keeps only those that hold a device in mOldDeviceList. The
     * break makes one chip per room. A null room list leaves the chips unchanged.
     */
    private void updateFilterRooms() {
        List<SHRoom> filters = mRoomCacheHelper.getCloneListData(); //获取全部房间
        List<RoomFilter> mFilterData = new ArrayList<>();
        RoomFilter filter;

        if (filters == null) {
            return;
        }
        for (SHRoom shRoom :
                filters) {
            for (SHBaseDevice shBaseDevice :
                    mOldDeviceList) {
                if (shRoom.getId().equalsIgnoreCase(shBaseDevice.getRoomId())) {
                    filter = new RoomFilter(mRoomEnum.getRoomId().equals(shRoom.getId()), shRoom.getName(), shRoom.getId());
                    mFilterData.add(filter);
                    break;
                }
            }
        }
        mFilterData.add(0, RoomFilter.ALL);
        mRoomSelAdapter.setList(mFilterData);
    }

    /**
     * The popup is built on first use with the bar's width at that moment. It drops 20 px upward
     * so it overlaps the bar.
     */
    private void showFilterMenu() {
        if (mFilterPopup == null) {
            initFilterPopupWindow(mClFilter.getWidth());
        }
        mClFilter.setBackground(getResources().getDrawable(R.drawable.v2_shape_bg_2_up_corner_white));
        mTvRoomSel.setVisibility(View.GONE);
        mTvDeviceType.setText(getString(R.string.device_type));
        mIvMore.setImageResource(R.drawable.icon_up_normal);
        mFilterPopup.showAsDropDown(mClFilter, 0, -20);
        isFilterMenuShow = true;
    }

    /**
     * Dismissal resets the bar and isFilterMenuShow through the popup's dismiss listener.
     */
    private void dismissFilterMenu() {
        if (mFilterPopup != null) {
            mFilterPopup.dissmiss();
        }
    }

    /**
     * Drag is allowed in all four directions. Swipe flags are 0, so swiping never happens and
     * onSwiped stays empty.
     */
    private class ItemTouchCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Moves the item by adjacent swaps, the same as remove-and-insert. From 1 to 4 it
            // swaps (1,2), (2,3), (3,4), so the item lands at 4 and items 2 to 4 shift up by one.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition;
                     i < toPosition; i++) {
                    Collections.swap(mDeviceList, i, i + 1);
                }
            } else {
                for (int i = fromPosition;
                     i > toPosition; i--) {
                    Collections.swap(mDeviceList, i, i - 1);
                }
            }
            mDeviceAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                mDeviceAdapter.setShakeMode(false);
                EventBus.getDefault().post(new HomeBottomRecyclerViewSlidingEvent(false));
                List<String> currentDeviceIds = new ArrayList<>();
                for (SHBaseDevice device :
                        mDeviceList) {
                    currentDeviceIds.add(device.getDeviceId());
                }

                getPresenter().saveDeviceListOrder(currentDeviceIds);
            } else {
                EventBus.getDefault().post(new HomeBottomRecyclerViewSlidingEvent(true));
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    }
}
