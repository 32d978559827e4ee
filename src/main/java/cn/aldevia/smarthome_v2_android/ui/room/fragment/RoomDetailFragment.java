/*
 * Shows one room's devices in a two-column card grid and lets an admin edit or delete the room.
 * initView reads the home and room ids from the arguments, loads the room from the room cache and
 * watches that cache: each change rebuilds the device list and adapter, and a missing room closes
 * the screen. Each listed device is also watched in the device cache and the properties cache, so
 * its card refreshes in place. Toggling a card writes the matching switch-like properties and
 * sends them through a device presenter. Deleting a room with devices first moves them to the
 * default room, then removes the room, with results arriving in the inner view callbacks.
 */
package cn.aldevia.smarthome_v2_android.ui.room.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.cache.device.DeviceCacheHelper;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.cache.room.RoomCacheHelper;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.AbsDeviceCardAdapter;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.room.RoomBackground;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.DeviceDetailActivity;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.DeviceCardAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DeviceListPresenter;
import cn.aldevia.smarthome_v2_android.ui.room.RoomContract;
import cn.aldevia.smarthome_v2_android.ui.room.presenter.RoomPresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.BottomPopup;
import cn.aldevia.smarthome_v2_android.utils.widgets.GridLayoutManagerWrapper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Registered as the adapter's card listener in setupRecyclerViewAdapter, so card taps and toggles
 * arrive in onDeviceClick and setDeviceStatus with adapter positions that index into mDeviceList.
 */
public class RoomDetailFragment extends BaseFragment<RoomPresenter> implements AbsDeviceCardAdapter.OnItemCardClickListener {

    /**
     * Argument keys shared by both factories; initView reads only HOME_ID and ROOM_ID back.
     */
    public static final String HOME_ID = "home_id";
    public static final String ROOM = "room";
    public static final String ROOM_ID = "room_id";

    /**
     * Passed to showHideWithTarget when opening the room editor, from both the empty view action
     * and the popup's first option.
     */
    private static final int REQUEST_CODE_EDIT_ROOM = 1;
    /**
     * Replaced by initRoom on every non-null cache read; the delete flow and the background
     * callback read it, so they act on the latest cached room.
     */
    private SHRoom mRoom;
    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.rv_device)
    RecyclerView mRvDevice;
    private DeviceCardAdapter mDeviceAdapter;
    /**
     * The same list instance is handed to the adapter, so positions reported by the adapter index
     * into it; whenever the field is reassigned, the adapter must get the new list too (setNewData
     * or a new adapter), or clicks would read stale entries.
     */
    private List<SHBaseDevice> mDeviceList;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    private AlertDialog mAlertDialog;
    private RoomCacheHelper mRoomCacheHelper;
    private String mRoomId;
    private String mHomeId;
    private BottomPopup mBottomPopup;
    private DeviceCacheHelper mDeviceCacheHelper;
    private SparseArray<String> mNeedProperty;
    @BindView(R.id.empty_view)
    CommonEmptyView mEmptyView;
    private DeviceListPresenter mDevicePresenter;


    /**
     * Stores the parcelable room and its id, with a null id when the room is null; the screen
     * still loads the room from the cache by ROOM_ID.
     */
    public static RoomDetailFragment getInstance(String homeId, SHRoom room) {
        RoomDetailFragment fragment = new RoomDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ROOM, room);
        bundle.putString(ROOM_ID, room != null ? room.getId() : null);
        bundle.putString(HOME_ID, homeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Id-only variant, for when the caller holds no room object; the room then comes purely from
     * the cache.
     */
    public static RoomDetailFragment getInstance(String homeId, String roomId) {
        RoomDetailFragment fragment = new RoomDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ROOM_ID, roomId);
        bundle.putString(HOME_ID, homeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_detail;
    }

    @Override
    protected RoomPresenter createPresenter() {
        return new RoomPresenter(new RoomViewImpl());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments nothing is set up, not even the empty view or the cache observers.
        if (getArguments() == null) return;

        // When adding devices is not allowed, 0 is passed in place of the add-device label for the
        // empty state's action.
        boolean isAllow2Add = DeviceUtil.isAllow2AddDevice();
        int emptyIcon = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_ROOM_DEVICE");
        mEmptyView.addState(2147483646, CommonEmptyView.State
                .createLargeActionState(getActivity(),
                        R.string.room_no_device, R.string.room_no_device_to_manager,
                        isAllow2Add ? R.string.add_device : 0, emptyIcon))
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int viewType, int state) {
                        // Handles clicks only for the state registered just above, opening the
                        // room editor for this room id.
                        if (state == 2147483646) {
                            getActivityAsFragmentActivity().showHideWithTarget(RoomDetailFragment.this, RoomFragment.getInstance(mRoomId), REQUEST_CODE_EDIT_ROOM);
                        }
                    }
                }).changedState(2147483646);
        mEmptyView.getRootView().setBackgroundResource(R.color.color_FFFFFF);

        mHomeId = getArguments().getString(HOME_ID);
        mRoomId = getArguments().getString(ROOM_ID);

        mDeviceCacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();

        mRoomCacheHelper = RoomCacheManager.getInstance().getRoomCacheHelper();
        // Reads the room once up front so the toolbar and grid appear at once instead of waiting
        // for the observer's first delivery.
        mRoom = mRoomCacheHelper.getSourceDataByKey(mRoomId);
        initRoom(mRoom);
        // Any change to the room map re-reads this room by id; initRoom then rebuilds the device
        // list and adapter, or closes the screen when the room is gone.
        mRoomCacheHelper.observeSourceMap(this, new Observer<Map<String, XLiveData<SHRoom>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHRoom>> shRoomMap) {
                SHRoom room = mRoomCacheHelper.getSourceDataByKey(mRoomId);
                initRoom(room);
            }
        });

        // The entry key is a device id: updates for devices not in this room return -1 and are
        // ignored, as are empty property maps; otherwise only that card is redrawn, reading the
        // new values itself.
        DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().observeAllSourceValue(this, new Observer<Map.Entry<String, Map<String, XGDeviceProperty>>>() {
            @Override
            public void onChanged(Map.Entry<String, Map<String, XGDeviceProperty>> entry) {
                int updateIndex = getIndexInList(entry.getKey(), mDeviceList);
                if (updateIndex == -1) return;
                Map<String, XGDeviceProperty> valueMap = entry.getValue();
                if (valueMap.isEmpty()) return;
                mDeviceAdapter.notifyItemChanged(updateIndex);
            }
        });
        // Used by setDeviceStatus to send property changes; its failures are reported through
        // DeviceViewImpl.
        mDevicePresenter = new DeviceListPresenter(new DeviceViewImpl());

    }

    /**
     * Called on start and on every room cache change, so each call rebuilds the device list,
     * re-registers device observers and creates a fresh adapter.
     */
    private void initRoom(SHRoom room) {
        if (room != null) {
            mRoom = room;
            mToolbar.setCenterText(room.getName());
            initRoomDevices();
            setupRecyclerViewAdapter();

            boolean isAdmin = UserInfoHelper.getInstance().isAdmin();

            // The edit/delete menu is hidden for the default room and for non-admin users.
            if (mRoom.isDefault() || !isAdmin) {
                mToolbar.setRightItemVisibility(false);
            }
        } else {
            // A null room means it is no longer in the cache, so a tip is shown and the hosting
            // activity is closed.
            showTipMsg("房间已被移除");
            finishActivity();
        }
    }

    /**
     * The loading indicator stays up until the image loader reports back, whether the load
     * succeeded or failed.
     */
    private void showRoomBg() {
        showLoading();
        ImageLoaderUtil.loadImage(mRoom.getBackgroundUrl(), mIvBg, new ImageLoaderUtil.LoadingListener() {
            @Override
            public void loading(boolean success) {
                hideLoading();
            }
        });
    }

    /**
     * Copies the cached device list for this room, then watches each device by id in the device
     * cache.
     */
    private void initRoomDevices() {
        mDeviceList = new ArrayList<>(mRoomCacheHelper.getRoomDevices(mRoomId));
        for (final SHBaseDevice device : mDeviceList) {
            mDeviceCacheHelper.observeCloneValue(device.getDeviceId(), this, new Observer<SHBaseDevice>() {
                @Override
                public void onChanged(SHBaseDevice entry) {
                    // Device events that arrive before the adapter exists are dropped.
                    if (mDeviceAdapter == null) return;
                    // A null entry is treated as the device having left the cache: the whole list
                    // is reloaded from the room cache and pushed to the adapter, keeping field and
                    // adapter on the same list.
                    if (entry == null) {
                        mDeviceList = new ArrayList<>(mRoomCacheHelper.getRoomDevices(mRoomId));
                        mDeviceAdapter.setNewData(mDeviceList);
                    } else {
                        // Otherwise the updated device replaces its old entry at the same position
                        // and only that card is redrawn; ids no longer listed are ignored.
                        int updateIndex = getIndexInList(entry.getDeviceId(), mDeviceList);
                        if (updateIndex == -1) return;
                        mDeviceList.set(updateIndex, entry);
                        mDeviceAdapter.notifyItemChanged(updateIndex);
                    }

                }
            });
        }
    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishActivity();
        } else if (id == R.id.toolbar_right_item) {
            showPopup();
        }
    }

    @Override
    public void onDeviceClick(AbsDeviceCardAdapter adapter, View view, int position) {
        SHBaseDevice shBaseDevice = mDeviceList.get(position);
        ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(shBaseDevice.getProductId());
        // 没找到匹配的产品信息
        if (productConfig == null || StringUtil.isEmpty(productConfig.getSource())) {
            showTipMsg("未匹配到产品信息，请检查产品配置信息是否正确");
            return;
        }
        switch (productConfig.getSource()) {
            case "ALI":
            case "XLINK":
                startActivity(DeviceDetailActivity.buildIntent(getActivity(), shBaseDevice.getDeviceId(), productConfig.getCategoryId()));
                break;
        }
    }

    @Override
    public void setDeviceStatus(AbsDeviceCardAdapter adapter, int position, boolean isChecked) {
        SHBaseDevice shBaseDevice = mDeviceList.get(position);
        String devId = shBaseDevice.getDeviceId();

        Map.Entry<String, Map<String, XGDeviceProperty>> deviceProperty = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().getCloneDataByKey(devId);

        // With no cached properties for this device, no command is sent.
        if (deviceProperty == null) {
            return;
        }
        Map<String, XGDeviceProperty> properties = deviceProperty.getValue();
        Collection<XGDeviceProperty> values = properties.values();
        List<XGDeviceProperty> updateProperty = new ArrayList<>(values.size());
        boolean needNotify = false;
        for (XGDeviceProperty property : values) {
            switch (property.getType()) {
                case BOOL:
                    switch (property.getName()) {
                        case "power_switch":
                        case "PowerSwitch_1":
                        case "PowerSwitch_2":
                        case "PowerSwitch_3":
                        case "PowerSwitch":
                        case "LightSwitch":
                            property.setValue(isChecked);
                            updateProperty.add(property);
                    }
                    // Ends the outer switch for BOOL, after any matching switch property has been
                    // added.
                    break;
                case INT:
                    switch (property.getName()) {
                        case "CurtainOperation":
                            property.setValue(isChecked ? 1 : 0);
                            updateProperty.add(property);
                            needNotify = true;
                            break;
                        case "LockState":
                            property.setValue(isChecked ? 1 : 0);
                            updateProperty.add(property);
                            break;
                    }
            }
        }
        mDevicePresenter.controlDevice(shBaseDevice.getDeviceId(), updateProperty);
        // Only a curtain change redraws the card at once; other changes wait for the properties
        // observer.
        if (needNotify) {
            mDeviceAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Linear scan by device id; returns -1 when the list is null or holds no match.
     */
    private int findTargetDeviceIndex(String xDeviceId) {
        if (mDeviceList != null) {
            for (int i = 0; i < mDeviceList.size(); i++) {
                if (mDeviceList.get(i).getDeviceId().equals(xDeviceId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Back presses are intercepted while the popup may be open, so onBackPressed can dismiss it
     * first. The popup is built once and reused: option 0 opens the editor, option 1 asks to
     * confirm deletion.
     */
    private void showPopup() {
        setInterceptBackPressed(true);
        if (mBottomPopup == null) {
            mBottomPopup = new BottomPopup(getActivity(), getString(R.string.edit_room), getString(R.string.delete_room));
            mBottomPopup.setOutsideTouchCancelable(true);
            mBottomPopup.setOnClickListener(new BottomPopup.OnClickListener() {
                @Override
                public void onClick(int position) {
                    if (position == 0) {
                        getActivityAsFragmentActivity().showHideWithTarget(RoomDetailFragment.this, RoomFragment.getInstance(mRoomId), REQUEST_CODE_EDIT_ROOM);
                    } else if (1 == position) {
                        showDialog();
                    }
                }
            });
        }

        mBottomPopup.show();
    }

    /**
     * The dialog is built once and reused on later delete requests.
     */
    private void showDialog() {
        if (mAlertDialog == null) {
            View inflate = getLayoutInflater().inflate(R.layout.item_translate_power_text, null);
            TextView tvMsg = inflate.findViewById(R.id.text);
            tvMsg.setText(R.string.room_device_transfer_to_default);
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.confirm_delete_room))
                    .setView(inflate)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading();
                            // A room with no devices is removed directly; otherwise its devices
                            // are moved to the default room first, and
                            // RoomViewImpl.transferDeviceToDefaultRoom then issues the removal.
                            if (mRoom.getDeviceIds().isEmpty()) {
                                mPresenter.removeRoom(mHomeId, mRoom.getId());
                            } else {
                                //进行房间设备转移
                                mPresenter.transferDeviceToDefaultRoom(mHomeId, mRoom);
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                        }
                    }).create();
        }
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

    /**
     * Runs on every initRoom, so the layout manager and adapter are rebuilt each time the room
     * changes.
     */
    private void setupRecyclerViewAdapter() {
        if (mDeviceList == null) {
            mDeviceList = new ArrayList<SHBaseDevice>();
        }
        mNeedProperty = new SparseArray<>(mDeviceList.size());
        mRvDevice.setHasFixedSize(true);
        GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first card spans both columns and later cards take one each: with 5 devices,
                // row 1 holds position 0, row 2 holds 1 and 2, and row 3 holds 3 and 4.
                return position == 0 ? 2 : 1;
            }
        });
        mRvDevice.setLayoutManager(gridLayoutManager);
        // Adds the spacing decoration only once, since repeated rebuilds would otherwise stack the
        // spacing.
        if (mRvDevice.getItemDecorationCount() == 0) {
            mRvDevice.addItemDecoration(new SpaceItemDecoration(10, 0));
        }
        boolean isAdmin = UserInfoHelper.getInstance().isAdmin();
        mDeviceAdapter = new DeviceCardAdapter(getActivity(), mDeviceList, false);
        mRvDevice.setAdapter(mDeviceAdapter);
        mDeviceAdapter.setOnItemCardClickListener(this);
        // The toolbar is white over the empty view and transparent over the device grid.
        mToolbar.setBackgroundColor(mDeviceList.isEmpty() ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.colorTransparent));
        // The add action shows only for admins when adding is allowed; the empty view itself shows
        // only when the room has no devices.
        mEmptyView.setLargetActionVisibility(isAdmin && DeviceUtil.isAllow2AddDevice() ? View.VISIBLE : View.GONE).setVisibility(mDeviceList.isEmpty() ? View.VISIBLE : View.GONE);

    }

    /**
     * Returns the position of the first device whose id equals the given one, comparing with
     * StringUtil.equals, or -1 when the list is null or nothing matches.
     */
    private int getIndexInList(String xDeviceId, List<SHBaseDevice> deviceList) {
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                SHBaseDevice shBaseDevice = mDeviceList.get(i);
                if (StringUtil.equals(shBaseDevice.getDeviceId(), xDeviceId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public boolean onBackPressed() {
        if (mBottomPopup != null && mBottomPopup.isShowing()) {
            mBottomPopup.dismiss();
        } else {
            finishActivity();
        }
        return true;
    }

    /**
     * Receives the room presenter's results: the transfer and remove steps of deletion, background
     * loading and failures.
     */
    private class RoomViewImpl extends RoomContract.ViewImpl {
        public RoomViewImpl() {
            super(RoomDetailFragment.this);
        }

        @Override
        public void removeRoom(String reqId) {
            hideLoading();
            showTipMsg("删除成功");
            finishActivity();
        }

        @Override
        public void transferDeviceToDefaultRoom() {
            //设备转移至默认房间完成之后调用接口删除房间
            mPresenter.removeRoom(mHomeId, mRoom.getId());
        }

        @Override
        public void getRoomBg(List<RoomBackground> roomBackgrounds) {
            if (roomBackgrounds != null && !roomBackgrounds.isEmpty() && roomBackgrounds.get(0) != null) {
                mRoom.setBackgroundUrl(roomBackgrounds.get(0).getUrl());
                mRoomCacheHelper.update(mRoom);
                showRoomBg();
            }else {
                hideLoading();
            }
        }

        @Override
        public void onFailed(int code, String message) {
            hideLoading();
            showTipMsg(message);
        }
    }

    /**
     * Receives results of the device presenter used for toggles; only failures are handled, by
     * ending loading and showing the message.
     */
    private class DeviceViewImpl extends DeviceListContract.ViewImpl {
        public DeviceViewImpl() {
            super(RoomDetailFragment.this);
        }

        @Override
        public void onFailed(int code, String message) {
            hideLoading();
            showTipMsg(message);
        }
    }

}
