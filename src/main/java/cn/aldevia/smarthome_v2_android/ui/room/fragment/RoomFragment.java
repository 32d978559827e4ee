/*
 * Drives the screen for adding a new room or editing an existing one in the current home: a name
 * field, a checkable list of the user's devices, and a background choice. The room ID argument
 * picks the mode; null means a blank room, otherwise the room is read from the room cache and
 * observed. Edits go into mRoom, while mTempRoom keeps the starting state so leaving can be
 * checked for unsaved changes. Saving validates the name, turns the adapter's checked positions
 * into device IDs and passes the room to the presenter. The RoomViewImpl callbacks then close the
 * screen or open the new room's detail page.
 */
package cn.aldevia.smarthome_v2_android.ui.room.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheHelper;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.entity.room.RoomBackground;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.room.RoomContract;
import cn.aldevia.smarthome_v2_android.ui.room.adapter.RoomAssignDevicesNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.room.presenter.RoomPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoomFragment extends BaseFragment<RoomPresenter> {

    /**
     * Used both when opening the background picker and when matching its result in
     * onActivityResult, so the two must stay the same value.
     */
    public static final int REQUEST_CODE_CHANGE_BG = 0;
    public static final String ROOM = "room";
    public static final String ROOM_ID = "room_id";

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.et_room_name)
    EditText mEtRoomName;
    @BindView(R.id.tv_selected_device_tip)
    TextView mTvSelectedDeviceTip;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.group_background)
    View groupBackground;
    @BindView(R.id.tv_room_bg_name)
    TextView mTvRoomBgName;

    /**
     * The room being edited and sent on save; the background setter and save path both write into
     * it.
     */
    private SHRoom mRoom;
    private String mRoomId;
    /**
     * Starting state of the room, compared against the current inputs when the user leaves.
     */
    private SHRoom mTempRoom;
    private RoomAssignDevicesNewAdapter mDevicesAdapter;
    /**
     * Set to true by initView when the room has no ID yet; the save path and the presenter
     * callback branch on it.
     */
    private boolean isAddRoom = false;
    private SHHome mHome;
    /**
     * Created once and refilled in place by the device observer, and handed to each new adapter.
     * Checked adapter positions are used as indexes into this list.
     */
    private List<SHBaseDevice> mAllDeviceList;
    private RoomCacheHelper mRoomCacheHelper;

    /**
     * A null roomId gives add mode. The ID is stored with putSerializable but read back with
     * getString, which works because the value is a String.
     */
    public static RoomFragment getInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ROOM_ID, roomId);
        RoomFragment fragment = new RoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    protected RoomPresenter createPresenter() {
        return new RoomPresenter(new RoomViewImpl());
    }

    /**
     * Reads the room ID, then stops and closes the screen if no current home is cached. A new room
     * builds the view at once. An existing room is fetched by two separate cache calls, and the
     * view is rebuilt from the observer each time the cached room changes.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mRoomId = getArguments().getString(ROOM_ID);
        }
        mRoomCacheHelper = RoomCacheManager.getInstance().getRoomCacheHelper();
        mHome = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
        if (mHome == null) {
            showTipMsg("当前没有家庭");
            finishFragment();
            return;
        }
        if (mRoomId == null) {
            mRoom = new SHRoom();
            mTempRoom = new SHRoom();
            initView();
        } else {
            mRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getCloneDataByKey(mRoomId);
            mTempRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getCloneDataByKey(mRoomId);
            RoomCacheManager.getInstance().getRoomCacheHelper().observeCloneValue(mRoomId, this, new Observer<SHRoom>() {
                @Override
                public void onChanged(SHRoom shRoom) {
                    mRoom = shRoom;
                    // Each rebuild creates a new adapter, so the checked state held in the old
                    // adapter is replaced.
                    RoomFragment.this.initView();
                }
            });
        }
        // Device updates only land once the private initView has created mAllDeviceList; before
        // that they are dropped, apart from notifying an adapter if one exists.
        DeviceCacheManager.getInstance().getDeviceCacheHelper().observeCloneUserDeviceList(this, new Observer<List<SHBaseDevice>>() {
            @Override
            public void onChanged(List<SHBaseDevice> shBaseDevices) {
                if (RoomFragment.this.mAllDeviceList != null && shBaseDevices != null) {
                    RoomFragment.this.mAllDeviceList.clear();
                    RoomFragment.this.mAllDeviceList.addAll(shBaseDevices);
                }
                if (RoomFragment.this.mDevicesAdapter != null) {
                    RoomFragment.this.mDevicesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.toolbar_left_item, R.id.tv_room_bg_name, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Builds a throwaway room from the trimmed name and the checked devices, only to ask the
        // presenter whether anything differs from mTempRoom. If something changed, a save prompt
        // is shown; otherwise the screen simply closes.
        if (id == R.id.toolbar_left_item) {
            SHRoom newRoom = new SHRoom();
            newRoom.setName(mEtRoomName.getText().toString().trim());
            List<String> checkedDevices = new ArrayList<>();
            for (Integer index : mDevicesAdapter.getCheckedIndexs()) {
                SHBaseDevice device = mAllDeviceList.get(index);
                checkedDevices.add(device.getDeviceId());
            }
            newRoom.getDeviceIds().addAll(checkedDevices);
            if (getPresenter().isRoomChanged(newRoom, mTempRoom)) {
                showSaveDialog();
            } else {
                finishFragment();
            }
        } else if (id == R.id.tv_room_bg_name) {
            // Opens the picker with the current background URL so it can mark it; the choice
            // returns through onActivityResult.
            getActivityAsFragmentActivity().showHideWithTarget(this, ChangeRoomBgFragment.getInstance(mRoom.getBackgroundUrl()), REQUEST_CODE_CHANGE_BG);
        } else if (id == R.id.toolbar_right_item) {
            addOrEditRoom();
        }
    }

    /**
     * Validation order: empty name, then special characters, then duplicate names; the first
     * failure shows a tip and stops. Unlike the back check, the name is not trimmed here.
     */
    private void addOrEditRoom() {
        String roomName = mEtRoomName.getText().toString();
        if (TextUtils.isEmpty(roomName)) {
            showTipMsg(getString(R.string.please_input_room_name));
            return;
        }
        if (InputVerifyUtil.hasSpecialCode(roomName)) {
            showTipMsg(getString(R.string.room_name_invalidate));
            return;
        }
        List<SHRoom> roomList = mRoomCacheHelper.getCloneListData();
        if (roomList != null) {
            // A new room (no ID) clashes with any room of the same name. An edited room skips its
            // own entry. For example, editing room r1 named "Kitchen" passes when only r1 has that
            // name, but fails if r2 is also "Kitchen".
            for (SHRoom shRoom : roomList) {
                if (mRoom.getId() == null && roomName.equals(shRoom.getName())) {
                    showTipMsg(getString(R.string.room_name_cannot_repeat));
                    return;
                }
                if (mRoom.getId() != null && !mRoom.getId().equals(shRoom.getId()) && roomName.equals(shRoom.getName())) {
                    showTipMsg(getString(R.string.room_name_cannot_repeat));
                    return;
                }
            }
        }
        mRoom.setName(roomName);
        List<String> checkedDevices = new ArrayList<>();
        for (Integer index : mDevicesAdapter.getCheckedIndexs()) {
            SHBaseDevice device = mAllDeviceList.get(index);
            checkedDevices.add(device.getDeviceId());
        }
        // Edit mode appends the checked IDs to the room's existing list. Add mode replaces the
        // list, but only when at least one device is checked.
        if (isAddRoom == false) {
            mRoom.getDeviceIds().addAll(checkedDevices);
            mPresenter.addEditRoom(mHome.getId(), mRoom);
        } else {
            if (!checkedDevices.isEmpty()) {
                mRoom.setDeviceIds(checkedDevices);
            }
            showLoading();
            mPresenter.addEditRoom(mHome.getId(), mRoom);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless they come back RESULT_OK with data. A missing background
        // extra clears both the name and the URL.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_CHANGE_BG: {
                    RoomBackground roomBackground = data.getParcelableExtra("selectedImgUrl");
                    if (roomBackground != null) {
                        setRoomBackgroundInfo(roomBackground.getName(), roomBackground.getUrl());
                    } else {
                        setRoomBackgroundInfo(null, null);
                    }
                    break;
                }
            }

        }
    }

    /**
     * Only the rows whose device ID is already in the room are refreshed, so existing members can
     * be drawn selected.
     */
    private void initView() {
        if (mAllDeviceList == null) {
            mAllDeviceList = new ArrayList<>();
        }
        mDevicesAdapter = new RoomAssignDevicesNewAdapter(mAllDeviceList, mRoom != null ? mRoom.getId() : null);
        // Tapping an unselected device that belongs to another room is intercepted: returning true
        // stops the default selection and asks for confirmation first. Other taps fall through to
        // normal toggling.
        mDevicesAdapter.setOnItemClickInterruptSelectedListener(new BaseMultiItemSelectQuickAdapter.OnItemClickInterruptSelectionListener() {
            @Override
            public boolean onItemClickInterruptSelection(BaseQuickAdapter adapter, View view, int position) {
                mEtRoomName.clearFocus();
                if (!mDevicesAdapter.isItemSelected(position) && mDevicesAdapter.isDeviceInOtherRoom(position)) {
                    showSwitchRoomDialog(position);
                    return true;
                }
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mDevicesAdapter);
        // With no user devices at all, the list is hidden and the tip text explains why.
        if (DeviceCacheManager.getInstance().getDeviceCacheHelper().getUserDeviceList().size() <= 0) {
            mTvSelectedDeviceTip.setText(R.string.room_edit_home_has_no_device);
            mRecyclerView.setVisibility(View.GONE);
        }
        if (mRoom.getId() == null) {
            mToolbar.setCenterText(R.string.add_room);
            // A new room defaults to the first cached background. When none are cached, they are
            // fetched and the first one is applied in getRoomBg.
            List<RoomBackground> list = mRoomCacheHelper.getRoomBackgroundList();
            if (list == null || list.isEmpty()) {
                showLoading();
                mPresenter.getRoomBg();
            } else {
                RoomBackground bg = list.get(0);
                setRoomBackgroundInfo(bg.getName(), bg.getUrl());
            }
            isAddRoom = true;
        } else {
            mToolbar.setCenterText(R.string.edit_room);
            mEtRoomName.setText(mRoom.getName());
            // An edited room missing either the background name or the URL fetches the list. The
            // first entry then overwrites the room's background.
            if (TextUtils.isEmpty(mRoom.getBackgroundName()) || TextUtils.isEmpty(mRoom.getBackgroundUrl())) {
                showLoading();
                mPresenter.getRoomBg();
            } else {
                setRoomBackgroundInfo(mRoom.getBackgroundName(), mRoom.getBackgroundUrl());
            }
            if (!mRoom.getDeviceIds().isEmpty()) {
                Collection<String> devIds = mRoom.getDeviceIds();
                for (int i = 0; i < mAllDeviceList.size(); i++) {
                    SHBaseDevice allDevice = mAllDeviceList.get(i);
                    if (allDevice != null && devIds.contains(allDevice.getDeviceId())) {
                        mDevicesAdapter.notifyItemChanged(i, true);//局部刷新payload
                    }
                }
            }
        }
        // flag 1: show the room background entrance
        boolean showBackgroundEntrance = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getRoomFlag(), 1);
        if(showBackgroundEntrance) {
            groupBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty URL shows the hint text in hint colour, whatever the name is. A URL with an empty
     * name shows a fallback label. Both values, nulls included, are written into mRoom, so a null
     * pair clears its background.
     */
    private void setRoomBackgroundInfo(String bgName, String bgUrl) {
        if (TextUtils.isEmpty(bgUrl)) {
            mTvRoomBgName.setText("暂无可用的背景图");
            mTvRoomBgName.setTextColor(CommonUtil.getColor(R.color.colorHint));
        } else {
            mTvRoomBgName.setText(TextUtils.isEmpty(bgName) ? "温馨" : bgName);
            mTvRoomBgName.setTextColor(CommonUtil.getColor(R.color.colorText));
        }
        if(mRoom != null) {
            mRoom.setBackgroundName(bgName);
            mRoom.setBackgroundUrl(bgUrl);
        }
    }

    /**
     * Confirming adds the position to the adapter's checked set and redraws that row. Cancelling
     * leaves the device unchecked.
     */
    private void showSwitchRoomDialog(final int position) {
        new AlertDialog.Builder(getActivity()).setMessage("该设备已在其它房间中，是否确定移动到当前房间？")
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDevicesAdapter.addCheckedIndex(position);
                        mDevicesAdapter.notifyItemChanged(position);
                        // Records the dialog click for analytics after the action has run.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create().show();
    }

    /**
     * Cancel discards the edits and closes the screen. Save runs the same path as the toolbar save
     * button, so a failed validation keeps the screen open with a tip.
     */
    private void showSaveDialog() {
        new AlertDialog.Builder(getActivity()).setMessage("请确认是否保存已编辑内容？")
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishFragment();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addOrEditRoom();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create().show();
    }

    private class RoomViewImpl extends RoomContract.ViewImpl {

        public RoomViewImpl() {
            super(RoomFragment.this);
        }

        @Override
        public void addEditRoom(String roomId) {
            RoomFragment.this.hideLoading();
            if (isAddRoom) {
                mRoom.setId(roomId);
                RoomFragment.this.getActivityAsFragmentActivity().showHideFragment(RoomDetailFragment.getInstance(mHome.getId(), roomId), false);
            } else {
                RoomFragment.this.finishFragment();
            }
        }

        @Override
        public void getRoomBg(List<RoomBackground> data) {
            super.getRoomBg(data);
            RoomFragment.this.hideLoading();
            String bgName = null;
            String bgUrl = null;
            if(!data.isEmpty()) {
                RoomBackground background = data.get(0);
                background.setSelected(true);
                bgName = background.getName();
                bgUrl = background.getUrl();
            }
            setRoomBackgroundInfo(bgName, bgUrl);
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            RoomFragment.this.hideLoading();
            RoomFragment.this.showTipMsg(msg);
        }
    }
}
