/*
 * Shows the rooms of the current home in a list and keeps that list in step with shared caches.
 * initView registers observers on the room, home, device and device-property caches. A home change
 * re-reads the home id and asks the presenter for rooms. A room-cache change rebuilds the list
 * through updateRoomList. Device and property changes redraw only the rows of rooms that hold the
 * changed devices. While the fragment is hidden, room updates are saved as a "changedRoom" event,
 * and loadData replays them one second after the fragment becomes visible again.
 */
package cn.aldevia.smarthome_v2_android.ui.room.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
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
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.room.RoomActivity;
import cn.aldevia.smarthome_v2_android.ui.room.RoomListContract;
import cn.aldevia.smarthome_v2_android.ui.room.adapter.RoomListNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.room.presenter.RoomListPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间列表
 */

public class RoomListFragment extends BaseFragment<RoomListPresenter> implements RoomListContract.View, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "RoomListFragment";
    /**
     * Delay in milliseconds between the fragment becoming visible and loadData running.
     */
    private final static int DELAY = 1000;
    /**
     * Set only by the home-cache observer; while it is empty, onRefresh shows the reload state
     * instead of loading.
     */
    private String mHomeId;
    @BindView(R.id.recycler_view_room)
    RecyclerView mRecyclerView;
    @BindView(R.id.nsv_room_empty_container)
    View mEmptyViewContainer;
    @BindView(R.id.layout_empty_view)
    CommonEmptyView mEmptyView;

    //设备数据来源最近变化数据没有数据
    private boolean mLastDeviceChangedNoneData = false;

    private RoomCacheHelper mRoomCacheHelper;
    /**
     * The filtered rows shown by the adapter. The adapter receives this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<SHRoom> mRoomList;
    private RoomListNewAdapter mRoomListAdapter;

    private final Handler mHandler = new Handler();

    /**
     * Posted with DELAY each time the fragment becomes visible and removed each time it is hidden,
     * so a quick show-then-hide cancels the pending load.
     */
    private Runnable mLoadDataRunnable = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    public static RoomListFragment getInstance() {
        return new RoomListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_list;
    }

    @Override
    protected RoomListPresenter createPresenter() {
        return new RoomListPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        int resId_Img_Home_NoRoom = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_ROOM");
        int resId_Img_Load_Failed = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_LOAD_FAILED");

        // Two empty-view states keyed by int. Integer.MAX_VALUE is the no-room state with an
        // add-room action, and 2147483644 is the load-failed state with a reload action. The click
        // listener and every changedState call use these same keys.
        mEmptyView.addState(Integer.MAX_VALUE, CommonEmptyView.State.createNormalActionState(getActivity(),
                R.string.room_list_no_room,
                R.string.room_list_add_device_begin_smart_life,
                R.string.add_room, resId_Img_Home_NoRoom));
        mEmptyView.addState(2147483644, CommonEmptyView.State.createReloadActionState(getActivity(),
                R.string.load_failed,
                R.string.reload, resId_Img_Load_Failed));
        mEmptyView.setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
            @Override
            public void onViewClick(View v, int emptyType, int state) {
                switch (state) {
                    case Integer.MAX_VALUE: {
                        // Add-room action: opens RoomActivity for the current home with a null
                        // room id and false as the last argument.
                        Intent intent = RoomActivity.buildIntent(getActivity(), mHomeId, null, false);
                        getActivity().startActivity(intent);
                        break;
                    }
                    case 2147483644: {
                        // Reload action: shows the list again before refreshing, so that a second
                        // failure can hide it once more.
                        mEmptyViewContainer.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        onRefresh();
                        break;
                    }
                }
            }
        });

        mRoomList = new ArrayList<>();
        mRoomListAdapter = new RoomListNewAdapter(getActivity(), mRoomList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mRoomListAdapter);
        mRecyclerView.setHasFixedSize(true);

        mRoomListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mRoomList directly, which matches the adapter rows because both
                // share one list.
                SHRoom room = mRoomList.get(position);
                startActivity(RoomActivity.buildIntent(getActivity(), mHomeId, room.getId(), true));
            }
        });

        //房间缓存

        mRoomCacheHelper = RoomCacheManager.getInstance().getRoomCacheHelper();
        // Every room-cache change goes through updateRoomList, which saves the update for later if
        // the fragment is hidden.
        mRoomCacheHelper.observeCloneList(this, new Observer<List<SHRoom>>() {
            @Override
            public void onChanged(List<SHRoom> roomList) {
                //更新数据
                updateRoomList(roomList);
            }
        });

        //首页缓存
        HomeCacheHelper homeCacheHelper = HomeCacheManager.getInstance().getHomeCacheHelper();
        homeCacheHelper.observeSourceMap(this, new Observer<Map<String, XLiveData<SHHome>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHHome>> stringXLiveDataMap) {

                HomeCacheManager homeCacheManager =  HomeCacheManager.getInstance();
                HomeCacheHelper homeCacheHelper = homeCacheManager.getHomeCacheHelper();
                ICacheDataRecordHandler<String> recordHandler = homeCacheHelper.getRecordHandler(RoomListFragment.this);


                // Changes tagged TAG_HOME_NAME_CHANGED for this fragment are skipped. Any other
                // change, or a missing record handler, re-reads the current home id and refreshes.
                if(recordHandler==null || !recordHandler.hasTagSource("TAG_HOME_NAME_CHANGED")) {
                    mHomeId =  HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();//刷新数据home获取当前最新
                    onRefresh();
                }
            }
        });
        //设备缓存
        DeviceCacheHelper deviceCacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
        deviceCacheHelper.observeSourceMap(this, new Observer<Map<String, XLiveData<SHBaseDevice>>>() {
            @Override
            public void onChanged(Map<String,XLiveData<SHBaseDevice>> stringXLiveDataMap) {
                //数据变化包含增加、删除
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    DeviceCacheHelper deviceCacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();

                    // Counts the whole device source map, not just the changed entries; this block
                    // runs only while the list is visible.
                    int sourceMapSize  = deviceCacheHelper.getSourceMapSize();

                    //设备没有数据，直接显示列表notifyDataSetChanged一次，然后变更联动显示。
                    if (sourceMapSize <= 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyViewContainer.setVisibility(View.GONE);

                        // Redraws every row when no devices remain, and records that the last
                        // change left the map empty.
                        mRoomListAdapter.notifyDataSetChanged();//没有数据再一次刷新
                        mLastDeviceChangedNoneData = true;
                    }else{

                        //之前是空数据，直接用notifyDataSetChanged，不能用局部刷新。
                        if (mLastDeviceChangedNoneData) {
                            // The rows were last drawn with no device data, so a partial update by
                            // changed ids would miss rooms and the whole list is redrawn. The flag
                            // stays true once set, so each later change with devices also takes
                            // this branch.
                            mRoomListAdapter.notifyDataSetChanged();
                        } else {
                            //只更新在线状态变化的设备所在的房间项。

                            ICacheDataRecordHandler<String> recordHandler = deviceCacheHelper.getRecordHandler(RoomListFragment.this);
                            Collection<String> changedDeviceIds;

                            if(recordHandler!=null){
                                // Only ids whose online state changed, as recorded for this
                                // fragment; with no handler the list is empty and no row is
                                // redrawn.
                                changedDeviceIds = recordHandler.getAllTagSourceChangedKeys("TAG_DEVICE_UPDATE_ONLINE_STATE");
                            }else{
                                changedDeviceIds = Collections.emptyList();
                            }

                            handleDeviceChangedForRoomItemUpdate(changedDeviceIds);

                            LogUtil.i("房间列表数据设备列表数据来源更新：" + changedDeviceIds);
                        }
                    }

                }
            }
        });

        //设备属性缓存
        DevicePropertiesCacheHelper devicePropertiesCacheHelper = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper();
        devicePropertiesCacheHelper.observeSourceMap(this, new Observer<Map<String, XLiveData<Map.Entry<String, Map<String, XGDeviceProperty>>>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<Map.Entry<String, Map<String, XGDeviceProperty>>>> stringXLiveDataMap) {
                //单个属性变化
                DevicePropertiesCacheHelper devicePropertiesCacheHelper = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper();
                ICacheDataRecordHandler<String> recordHandler = devicePropertiesCacheHelper.getRecordHandler(RoomListFragment.this);
                Collection<String> devicePropertyChangedKeys;
                if(recordHandler!=null){
                    // Only devices whose display property changed. For example, a change on one
                    // device in the kitchen redraws just the kitchen row.
                    devicePropertyChangedKeys = recordHandler.getAllTagSourceChangedKeys("TAG_DEVICE_DISPLAY_PROPERTY");
                }else{
                    devicePropertyChangedKeys = Collections.emptyList();
                }

                handleDeviceChangedForRoomItemUpdate(devicePropertyChangedKeys);
            }
        });

        // Registered here and unregistered in onDestroyView, so bus events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        if (visible) {
            mHandler.postDelayed(mLoadDataRunnable, DELAY);
        } else {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
    }

    @Override
    public void onRefresh() {
        // With no home id nothing can be loaded, so the reload state is shown. Tapping reload
        // calls back here and gets the same state until the home observer sets the id.
        if (TextUtils.isEmpty(mHomeId)) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.changedState(2147483644).setActionVisibility(View.VISIBLE);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            return;
        }
        // This request's reply arrives in getRoomList or onFailed; the displayed rooms come from
        // the room-cache observer.
        mPresenter.getRoomList(mHomeId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoomListEvent(CommonEvent event) {
        switch (event.getEvent()) {
            // A failed home-detail load shows the reload state even when rooms are already listed.
            case "getHomeDetailFailed": {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.changedState(2147483644).setActionVisibility(View.VISIBLE);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void getRoomList(List<SHRoom> roomList) {
        // Only ends the loading indicator; the rows are filled by the room-cache observer through
        // updateRoomList.
        hideLoading();
    }

    @Override
    public void onFailed(int code, String message) {
        // With no rooms shown, the reload state replaces the list. Otherwise the stale list stays
        // and only a tip with the message appears.
        if (mRoomList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.changedState(2147483644).setActionVisibility(View.VISIBLE);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
            showTipMsg(message);
        }
    }

    /**
     * 加载页面数据
     */
    private void loadData() {
        // With nothing shown yet, a full request is made. Otherwise only a room update saved while
        // the fragment was hidden is applied.
        if (mRoomList == null || mRoomList.isEmpty()) {
            onRefresh();
        } else {
            if (hasEvent("changedRoom")) {
                handleEvent(new Runnable() {
                    @Override
                    public void run() {
                        // Takes and clears the saved list, so that the same update is not applied
                        // twice.
                        List<SHRoom> roomList = (List<SHRoom>) getAndRemoveEventObject("changedRoom");
                        updateRoomList(roomList);
                    }
                });
            }
        }
    }

    private void updateRoomList(List<SHRoom> roomList) {
        if (isFragmentVisible()) {
            // Drops any saved update, since the list is being rebuilt from newer data.
            getAndRemoveEventObject("changedRoom");
            mRoomList.clear();
            if (roomList != null) {
                for (SHRoom room : roomList) {
                    // A default room with no devices is left out. For example, the rooms [default
                    // with 0 devices, Kitchen] give a one-row list.
                    if (room.isDefault()
                            && room.getDeviceIds().isEmpty()) {
                        //默认房间无设备时不显示
                    } else {
                        mRoomList.add(room);
                    }
                }
            }
            mRoomListAdapter.notifyDataSetChanged();

            //是否是刷新数据失败
            boolean refreshDataFailed = RoomCacheManager.getInstance().getRoomCacheHelper().isRefreshDataFailed();

            if(refreshDataFailed){
                mEmptyView.changedState(2147483644).setActionVisibility(View.VISIBLE);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else{
                if (mRoomList!=null && !mRoomList.isEmpty()) {
                    mEmptyViewContainer.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    boolean isAdmin = UserInfoHelper.getInstance().isAdmin();
                    // Only admins see the add-room action in the no-room state; other users get
                    // the message without the button.
                    mEmptyView.changedState(Integer.MAX_VALUE).setActionVisibility(isAdmin ? View.VISIBLE : View.GONE);
                    mEmptyViewContainer.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // While the fragment is hidden, the list is kept under "changedRoom"; loadData applies
            // it after the fragment becomes visible again.
            saveEvent("changedRoom", roomList);
        }
    }

    /**
     * Redraws only the rows of rooms that contain any of the given device ids. For each such room
     * from the cache, it scans mRoomList for a matching id and notifies that index. Rooms left out
     * of the list, such as an empty default room, find no row and are skipped. Nothing happens
     * while the list is hidden.
     */
    private void handleDeviceChangedForRoomItemUpdate(Collection<String> devicePropertyChangedKeys) {
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            List<SHRoom> changedRooms = RoomCacheManager.getInstance().getRoomCacheHelper().getRoomsByDeviceIds(devicePropertyChangedKeys, false);
            if (!changedRooms.isEmpty()) {
                for (SHRoom changedRoom : changedRooms) {
                    int i = 0;
                    for (SHRoom sr : mRoomList) {
                        if (StringUtil.equals(sr.getId(), changedRoom.getId())) {
                            mRoomListAdapter.notifyItemChanged(i);
                            break;
                        }
                        i++;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
