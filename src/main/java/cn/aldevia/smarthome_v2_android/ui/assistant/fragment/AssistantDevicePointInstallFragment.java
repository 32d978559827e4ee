/*
 * Shows the device points of an installer's house: a horizontal list of room tabs above a
 * two-column grid of device points. The house ID comes from the arguments. refresh asks the
 * presenter to load points for that house and the current home. The screen itself is drawn from
 * the installer room and device point caches, whose observers call updateInstallRooms and
 * updateDevicePoints. currentRoomId is the shared selection: tab clicks set it, and it is
 * re-checked whenever the room list changes. EventBus events and optional Ali mobile channel
 * listeners are registered in initView and released in onDestroyView, so the two calls must stay
 * paired.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.event.HomeDeviceChangeEvent;
import cn.aldevia.smarthome_v2_android.ui.assistant.adapter.AssistantDevicePointAdapter;
import cn.aldevia.smarthome_v2_android.ui.assistant.adapter.AssistantInstallRoomAdapter;
import cn.aldevia.smarthome_v2_android.ui.assistant.contact.AssistantDevicePointInstallContact;
import cn.aldevia.smarthome_v2_android.ui.assistant.presenter.AssistantDevicePointInstallPresenterImpl;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;
import cn.aldevia.smarthome_v2_android.ui.device.DeviceDetailActivity;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.AliMobileConnectListener;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.AliMobileDownstreamListener;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DeviceListPresenter;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.GridLayoutManagerWrapper;

import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantDevicePointInstallFragment extends BaseFragment<AssistantDevicePointInstallPresenterImpl> implements OnItemClickListener {

    @BindView(R.id.rv_assistant_device_point)
    RecyclerView rvDevices;

    @BindView(R.id.rv_assistant_room)
    RecyclerView rVTabRoom;

    @BindView(R.id.nsv_device_empty_container)
    View emptyViewContainer;
    @BindView(R.id.layout_empty_view)
    CommonEmptyView emptyView;

    private AssistantInstallRoomAdapter roomAdapter;

    /**
     * 当前展示的房间的 ID
     */
    private String currentRoomId;

    private AssistantDevicePointAdapter devicePointAdapter;

    private DeviceListPresenter deviceListPresenter;

    private IMobileDownstreamListener mAliDownstreamListener;
    private IMobileConnectListener mAliConnectionListener;

    private String houseId;

    /**
     * Message what-code used to find and cancel a pending delayed device-list refresh on the
     * shared UI handler.
     */
    private static final int MSG_DELAY_REFRESH = 0x999;

    /**
     * Stores the owner house ID under "KEY_HOUSE_ID", which initData reads back. If the ID is null
     * or empty, refresh never loads anything.
     */
    public static AssistantDevicePointInstallFragment newInstance(String ownerHouseId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HOUSE_ID", ownerHouseId);

        AssistantDevicePointInstallFragment fragment = new AssistantDevicePointInstallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AssistantDevicePointInstallPresenterImpl createPresenter() {
        return new AssistantDevicePointInstallPresenterImpl(new AssistantDevicePointViewImpl());
    }

    /**
     * EventBus registration comes first, so a sticky HomeDeviceChangeEvent can arrive before the
     * adapters exist; homeDeviceChangedEvent null-checks the adapter for that case. initData runs
     * last so the adapters and observers are ready before any load starts.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        initRecycleView();
        initObservers();
        initAliChannel();

        initData();
    }

    /**
     * Re-reads the house ID on every call, because it is also the reload path for home-cache
     * changes and the "updateDeviceList" event.
     */
    private void initData() {
        houseId = getArguments().getString("KEY_HOUSE_ID");
        refresh();
    }

    /**
     * Registers the listeners only when Ali home link is enabled and the channel flag contains 8
     * or 4. Otherwise both fields stay null, and releaseAliChannel skips them.
     */
    private void initAliChannel() {
        int channelFlag = SmartHomeApplication.getSmartHomeConfig().getAliChannelFlag();
        if (SmartHomeApplication.getSmartHomeConfig().isAliHomeLink()
                && (CommonUtil.containsFlag(channelFlag, 8)
                || CommonUtil.containsFlag(channelFlag, 4))) {
            //注册连接状态监听
            mAliDownstreamListener = new AliMobileDownstreamListener();
            mAliConnectionListener = new AliMobileConnectListener();
            MobileChannel.getInstance().registerDownstreamListener(true, mAliDownstreamListener);
            MobileChannel.getInstance().registerConnectListener(true, mAliConnectionListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_device_point;
    }

    /**
     * All three observers are tied to the view lifecycle, so they stop when the view is destroyed
     * and are added again with the next view.
     */
    private void initObservers() {
        HomeCacheManager.getInstance().getHomeCacheHelper().observeSourceMap(getViewLifecycleOwner(), new Observer<Map<String, XLiveData<SHHome>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHHome>> stringXLiveDataMap) {
                SHHome currentHome = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
                // Reloads only once a current home exists; refresh would skip anyway without a
                // home ID.
                if(currentHome != null) {
                    initData();
                }
            }
        });

        DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().observeSourceList(getViewLifecycleOwner(), new Observer<List<SHBaseDevice>>() {
            @Override
            public void onChanged(List<SHBaseDevice> shBaseDevices) {
                // Ignores the delivered list and re-filters the cache by the selected room, so the
                // grid follows the current tab.
                updateDevicePoints(currentRoomId);
            }
        });

        RoomCacheManager.getInstance().getInstallerRoomCacheHelper().observeSourceList(getViewLifecycleOwner(), new Observer<List<SHRoom>>() {
            @Override
            public void onChanged(List<SHRoom> shRooms) {
                updateInstallRooms(shRooms);

            }});

    }


    /**
     * Both adapters use this fragment as their item click listener, and onItemClick tells them
     * apart by adapter type.
     */
    private void initRecycleView() {
        roomAdapter = new AssistantInstallRoomAdapter();
        roomAdapter.setOnItemClickListener(this);
        rVTabRoom.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rVTabRoom.setAdapter(roomAdapter);
        devicePointAdapter = new AssistantDevicePointAdapter();
        devicePointAdapter.setOnItemClickListener(this);
        GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(getActivity(), 2);
        rvDevices.setLayoutManager(gridLayoutManager);
        rvDevices.setAdapter(devicePointAdapter);
        int spaceDp = CommonUtil.getDimenAsPx(getActivity(), R.dimen.dp_4);
        rvDevices.addItemDecoration(new SpaceItemDecoration(spaceDp, 0));

        final int flag = SmartHomeApplication.getSmartHomeConfig().getAssistantFlag();
        // If the assistant flag contains 1, deletion is turned off. Otherwise a background touch
        // hides the delete icons, and the child click on an item asks to delete it.
        boolean notDeleteDevicePoint = CommonUtil.containsAnyFlag(flag, 1);
        if (!notDeleteDevicePoint) {
            // 点击空白处，隐藏Item的删除按钮
            setOnTouchListener(new HideDeleteIconTouchListener());
            // 注册Item点击事件
            devicePointAdapter.setOnItemChildClickListener(new DevicePointDeleteClickListener());
        } else {
            // 隐藏RV item的删除按钮
            devicePointAdapter.setDeleteEnable(false);
        }
    }

    /**
     * Hides any visible delete icon on ACTION_DOWN. It returns false so the touch is not consumed
     * and normal handling continues.
     */
    private class HideDeleteIconTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                if(devicePointAdapter != null) {
                    devicePointAdapter.hideDeleteItem();
                }
            }

            return false;
        }
    }

    /**
     * Asks for confirmation before deleting; cancel has no action. Confirming sends the point's
     * device ID with the fragment's houseId to the presenter, and the outcome arrives in
     * deleteDevicePointResult.
     */
    private class DevicePointDeleteClickListener implements OnItemChildClickListener {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            SHBaseDevice devicePoint = (SHBaseDevice)adapter.getItem(position);
            final String deviceId = devicePoint.getDeviceId();
            DialogUtil.alert(getActivity(), R.string.tip, R.string.assistant_device_points_delete_confirm_tip, R.string.common_confirm, R.string.common_cancel, new CocoaDialogAction.OnClickListener() {
                @Override
                public void onClick(CocoaDialog dialog) {
                    getPresenter().deleteDevicePoint(houseId, deviceId);
                }
            }, null).show();
        }
    }

    private void releaseAliChannel() {
        if (mAliDownstreamListener != null) {
            MobileChannel.getInstance().unRegisterDownstreamListener(mAliDownstreamListener);
        }
        if (mAliConnectionListener != null) {
            MobileChannel.getInstance().unRegisterConnectListener(mAliConnectionListener);
        }
    }

    /**
     * Unregistering here balances the register in initView, so each created view registers exactly
     * once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseAliChannel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A room tab only changes the selection and re-filters the grid; no reload is made.
        if(adapter instanceof AssistantInstallRoomAdapter) {
            SHRoom room = (SHRoom)adapter.getItem(position);
            this.currentRoomId = room.getId();
            updateDevicePoints(this.currentRoomId);
        } else if(adapter instanceof AssistantDevicePointAdapter) {
            SHBaseDevice devicePoint = (SHBaseDevice)adapter.getItem(position);
            String productId = devicePoint.getProductId();
            String roomId = devicePoint.getInstallRoomId();
            // A point with an installed device opens its detail page, which needs the category
            // from the product config; without a config only a tip is shown. A point with no
            // device opens the add-device page with the point's ID and install room.
            SHBaseDevice device = SmartHomeCommonUtil.getInstalledDeviceByDevicePoint(devicePoint);
            if(device != null) {
                ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
                if(productConfig != null) {
                    getActivity().startActivity(DeviceDetailActivity.buildIntent(getActivity(), device.getDeviceId(), productConfig.getCategoryId()));
                } else {
                    showTipMsg(R.string.device_product_config_not_exist);
                }

            } else {
                getActivity().startActivity(AddDeviceActivity.buildIntent(getActivity(), devicePoint.getDeviceId(), roomId));
            }

        }
    }


    /**
     * Loads only when the house ID and the current home ID are both non-empty and the fragment is
     * attached. Otherwise no loading indicator is shown, and none is left to hide.
     * getDevicePointsResult hides it after a load.
     */
    private void refresh() {
        String currentHomeId = SmartHomeCommonUtil.getHomeId();
        if(!TextUtils.isEmpty(houseId) && !TextUtils.isEmpty(currentHomeId) && !isDetached()) {
            showLoading();
            getPresenter().getDevicePoints(houseId, currentHomeId);
        }
    }

    private void updateInstallRooms(List<SHRoom> rooms) {

        if(roomAdapter != null) {
            // The empty list is only read, never changed, so an immutable list is enough.
            List<SHRoom> newRooms = Collections.emptyList();
            if(rooms != null) {
                newRooms = new ArrayList<>(rooms);
                Iterator<SHRoom> it = newRooms.iterator();
                while(it.hasNext()) {
                    SHRoom next = it.next();
                    // Removes at most one room: the first whose ID is empty and which has no
                    // device IDs. Example: [A(empty ID, no devices), B, C] becomes [B, C]. A room
                    // with an empty ID that still has devices is kept.
                    if(!TextUtils.isEmpty(next.getId()) || !next.getDeviceIds().isEmpty()) {
                        continue;
                    }
                    it.remove();
                    break;
                }
            }
            roomAdapter.setNewData(newRooms);

            boolean existCurrentRoom = false;
            //确认所选房间还依然存在，不存在的话选择第一个
            int index = 0;
            for(SHRoom room : newRooms) {
                if(TextUtils.equals(room.getId(), currentRoomId)) {
                    existCurrentRoom = true;
                    break;
                }
                index++;
            }
            // When no room matches, the loop leaves index equal to the list size, so it is reset
            // to 0. Example: with [B, C] and currentRoomId "C", index 1 keeps C. With an unknown
            // ID, B is selected and its ID becomes currentRoomId.
            if(!existCurrentRoom) {
                //如果不存在，选定第一个
                index = 0;
            }
            // With no rooms, currentRoomId keeps its old value and is still passed on below.
            if(!newRooms.isEmpty()) {
                SHRoom currentRoom = newRooms.get(index);
                currentRoomId = currentRoom.getId();
                roomAdapter.addCheckedIndex(index);
                roomAdapter.notifyItemChanged(index);
            }
            updateDevicePoints(currentRoomId);
        }
    }

    /**
     * The parameter shadows the field, so normalizing it here leaves the field unchanged.
     */
    private void updateDevicePoints(String currentRoomId) {
        if(TextUtils.isEmpty(currentRoomId)) {
            // An empty ID becomes a null key. When no room is found, the grid shows every cached
            // device point instead of one room's points.
            currentRoomId = null;
        }
        SHRoom room = RoomCacheManager.getInstance().getInstallerRoomCacheHelper().getSourceDataByKey(currentRoomId);
        List<SHBaseDevice> devicePoints = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceListData();

        if(room != null) {
            // Keeps the order of the room's device IDs and skips IDs missing from the device point
            // cache.
            devicePoints = new ArrayList<SHBaseDevice>(room.getDeviceIds().size());
            for(String deviceId : room.getDeviceIds()) {
                SHBaseDevice devicePoint = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(deviceId);
                if(devicePoint != null) {
                    devicePoints.add(devicePoint);
                }
            }
        }

        // A null adapter also leads to the empty view. The message mentions the room only when a
        // room with a real ID was found.
        if(devicePointAdapter == null || CommonUtil.isCollectionEmpty(devicePoints)) {
            if(room != null && !TextUtils.isEmpty(room.getId())) {
                emptyView.setEmptyText(R.string.assistant_device_points_empty_content_in_room);
            } else {
                emptyView.setEmptyText(R.string.assistant_device_points_empty_content);
            }

            rvDevices.setVisibility(View.GONE);
            emptyViewContainer.setVisibility(View.VISIBLE);
        } else {
            rvDevices.setVisibility(View.VISIBLE);
            emptyViewContainer.setVisibility(View.GONE);

            devicePointAdapter.setNewData(devicePoints);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delCommonEvent(CommonEvent event) {
        // Only "updateDeviceList" matters; it reloads through initData with the stored house ID.
        switch (event.getEvent()) {
            case "updateDeviceList":
                initData();
                break;
            default:
                break;
        }

    }

    /**
     * Because the subscriber is sticky, the last posted event is delivered at registration as well
     * as on later posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void homeDeviceChangedEvent(HomeDeviceChangeEvent event) {
        // On SUBSCRIBE, the device list presenter is created lazily on first use. Its view wraps
        // this fragment.
        if(event.event == XDevice.Event.SUBSCRIBE) {
            if(deviceListPresenter == null) {
                deviceListPresenter = new DeviceListPresenter(new DeviceListContract.ViewImpl(this));
            }
            // 延迟刷新设备列表，重复的刷新请求只保留最后一次
            final String homeId = SmartHomeCommonUtil.getHomeId();
            // Cancels any pending refresh before posting a new one 800 ms later. Example: three
            // events within 800 ms cause one getHomeDeviceList call, 800 ms after the last event.
            BaseApplication.getInstance().removeHandlerMsg(MSG_DELAY_REFRESH);
            Message msg = Message.obtain(BaseApplication.getInstance().getUiHandler(), new Runnable() {
                @Override
                public void run() {
                    deviceListPresenter.getHomeDeviceList(homeId);
                }
            });
            msg.what = MSG_DELAY_REFRESH;
            long delayTime = 800;
            BaseApplication.getInstance().runOnUiThread(delayTime, msg);
        } else {
            // Any other event only redraws the current items.
            if (devicePointAdapter != null) {
                devicePointAdapter.notifyDataSetChanged();
            }
        }
    }



    /**
     * View handed to the presenter. Loading and delete results are acted on here; the install and
     * uninstall results are ignored.
     */
    private class AssistantDevicePointViewImpl extends AssistantDevicePointInstallContact.ViewImpl {

        public AssistantDevicePointViewImpl() {
            super(AssistantDevicePointInstallFragment.this);
        }

        @Override
        public void getDevicePointsResult(Result<List<SHBaseDevice>> result) {
            // Only hides the loading indicator; the list reaches the screen through the cache
            // observers.
            hideLoading();
        }

        @Override
        public void installDevice2DevicePointResult(Result<SHBaseDevice> result) {

        }

        @Override
        public void uninstallDeviceFromDevicePointResult(Result<Boolean> result) {

        }

        @Override
        public void deleteDevicePointResult(Result<String> result) {
            // Success shows a short tip. Failure shows an alert whose message is the result's msg.
            if(result.isSuccess()) {
                showTipMsg(CommonUtil.getString(R.string.assistant_device_points_delete_success));
            } else {
                DialogUtil.alert(getActivity(), CommonUtil.getString(R.string.assistant_device_points_delete_fail), result.msg, CommonUtil.getString(R.string.common_confirm)).show();
            }
        }
    }
}
