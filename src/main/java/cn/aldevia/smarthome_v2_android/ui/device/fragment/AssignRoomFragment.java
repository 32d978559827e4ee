/*
 * Handles the last step of adding a device, which is choosing a room and asking the presenter to
 * attach the device, then posting a device-list refresh and closing the activity. In installer
 * home mode the room grid is hidden, an image spins and assignment starts at once with the room
 * from the arguments or the default room. Otherwise a three-column grid of cached rooms is shown.
 * Tapping a room assigns the device to it, and the footer opens a dialog that creates a room
 * through RoomPresenter. Back, the toolbar's left item and skip all assign to the default room, or
 * simply finish when there is none.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.BaseHeaderFooterQuickAdapter;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.helper.GatewayHelper;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.AssignRoomNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.ui.homelink.contract.HomeLinkContract;
import cn.aldevia.smarthome_v2_android.ui.homelink.presenter.HomeLinkPresenter;
import cn.aldevia.smarthome_v2_android.ui.room.RoomContract;
import cn.aldevia.smarthome_v2_android.ui.room.presenter.RoomPresenter;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.GridLayoutManagerWrapper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssignRoomFragment extends BaseFragment<DevicePresenter> implements View.OnClickListener, OnItemClickListener, BaseHeaderFooterQuickAdapter.OnFooterViewClickListener {

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.assign_room_install)
    View groupInstallContainer;
    @BindView(R.id.assign_room_container)
    View groupAssignRoomContainer;
    @BindView(R.id.iv_assign_room_install)
    ImageView ivAssignRoomInstall;

    /**
     * 产品配置
     */
    private ProductConfig mProductConfig;
    /**
     * Created only in the non-installer branch of initView.
     */
    private AssignRoomNewAdapter mAssignDeviceAdapter;
    private String mHomeId;
    private String mDeviceId;
    private AlertDialog mAlertDialog;
    private EditText mEditText;
    /**
     * Used only to create rooms from the dialog; its result arrives in RoomViewImpl.addEditRoom.
     */
    private RoomPresenter roomPresenter;
    private Animation animation;
    /**
     * 默认房间
     */
    private SHRoom mDefaultRoom;
    private HomeLinkPresenter mHomeLinkPresenter;

    /**
     * The three keys are read back in initView; roomId only matters in installer mode.
     */
    public static AssignRoomFragment newInstance(String productId, String deviceId, String roomId) {
        AssignRoomFragment fragment = new AssignRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PRODUCT_ID", productId);
        bundle.putString("KEY_DEVICE_ID", deviceId);
        bundle.putString("KEY_ROOM_ID", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assign_room;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(new DeviceViewImpl());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Without arguments nothing is initialised, so every field stays null.
        if (getArguments() == null) {
            return;
        }
        mDeviceId = getArguments().getString("KEY_DEVICE_ID");
        String productId = getArguments().getString("KEY_PRODUCT_ID");
        String roomId = getArguments().getString("KEY_ROOM_ID");
        // The product config later decides which presenter call is used and which gateway flag is
        // set; the first guide intro image is shown as the device icon.
        mProductConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
        ImageLoaderUtil.loadImage(mProductConfig.getGuide().getIntroImg().get(0), mIvIcon);
        SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
        // Without a current home there is nowhere to add the device, so the fragment closes before
        // rooms are read.
        if (home == null) {
            showTipMsg("当前家庭不存在");
            finishFragment();
            return;
        }
        List<SHRoom> rooms = RoomCacheManager.getInstance().getRoomCacheHelper().getCloneListData();
        mDefaultRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getDefaultRoom();
        // Falls back to the first cached room; if the cache is empty the default stays null and
        // back then finishes without any assignment.
        if (mDefaultRoom == null) {
            if (rooms != null && rooms.size() > 0) {
                mDefaultRoom = rooms.get(0);
            }
        }
        // Back presses are routed to onBackPressed below so leaving still assigns the device.
        setInterceptBackPressed(true);
        mHomeLinkPresenter = new HomeLinkPresenter(new HomeLinkViewImpl());
        roomPresenter = new RoomPresenter(new RoomViewImpl());
        mHomeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();

        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            groupAssignRoomContainer.setVisibility(View.GONE);
            groupInstallContainer.setVisibility(View.VISIBLE);
            startAssignRoomAnimation();
            // Installer rooms come from a separate cache keyed by room id; an unknown or null id
            // falls back to the default room.
            SHRoom room = RoomCacheManager.getInstance().getInstallerRoomCacheHelper().getSourceDataByKey(roomId);
            if (room == null) {
                room = mDefaultRoom;
            }
            addDeviceToRoom(room);
        } else {
            groupAssignRoomContainer.setVisibility(View.VISIBLE);
            groupInstallContainer.setVisibility(View.GONE);
            mAssignDeviceAdapter = new AssignRoomNewAdapter(getActivity());
            mAssignDeviceAdapter.setNewData(rooms);
            mAssignDeviceAdapter.setOnItemClickListener(this);
            mAssignDeviceAdapter.setOnFooterViewClickListener(this);
            mRecyclerView.setLayoutManager(new GridLayoutManagerWrapper(getActivity(), 3));
            mRecyclerView.setAdapter(mAssignDeviceAdapter);
        }
    }

    /**
     * Posts "updateDeviceList" so device lists reload, then closes the whole activity, not just
     * this fragment.
     */
    public void addDeviceFinished() {
        // 触发设备列表的数据刷新
        EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
        hideLoading();
        showTipMsg(CommonUtil.getString(R.string.device_add_success));
        finishActivity();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes back in every case, so leaving always goes through assignment or
        // finish.
        if (mDefaultRoom != null) {
            addDeviceToRoom(mDefaultRoom);
        } else {
            addDeviceFinished();
        }
        return true;
    }

    @OnClick({R.id.toolbar_left_item, R.id.tv_skip})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.toolbar_left_item:
            case R.id.tv_skip:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopAssignRoomAnimation();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The dialog is dismissed for both buttons before validation, so an empty or duplicate
        // name also closes it.
        mAlertDialog.dismiss();
        if (vId == R.id.btn_confirm) {
            String content = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showTipMsg(getString(R.string.room_name_not_empty));
                // The click is tracked on every exit path, so each tap is recorded exactly once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            List<SHRoom> lists = RoomCacheManager.getInstance().getRoomCacheHelper().getCloneListData();
            if (lists != null) {
                // The duplicate check is exact and case-sensitive after trimming; for example "
                // Kitchen " becomes "Kitchen" and is rejected if a room named "Kitchen" exists.
                for (SHRoom room : lists) {
                    if (content.equals(room.getName())) {
                        showTipMsg(getString(R.string.room_name_is_exist));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
            }
            showLoading();
            // The new room has only a name; the created room's key comes back in
            // RoomViewImpl.addEditRoom.
            SHRoom room = new SHRoom();
            room.setName(content);
            roomPresenter.addEditRoom(mHomeId, room);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Grid items are SHRoom entries from the room cache clone.
        SHRoom room = (SHRoom) adapter.getItem(position);
        addDeviceToRoom(room);
    }

    @Override
    public void onFooterViewClick(BaseHeaderFooterQuickAdapter adapter, View view, int position) {
        // The footer acts as the add-room entry, so it opens the naming dialog instead of
        // assigning.
        showDialog();
    }

    /**
     * Receives DevicePresenter results for room assignment and routes success to the fragment's
     * finish path.
     */
    private class DeviceViewImpl extends DeviceContract.ViewImpl {

        public DeviceViewImpl() {
            super(AssignRoomFragment.this);
        }

        @Override
        public void addDeviceToRoom(String deviceId, String roomId) {
            // A gateway product also records which platform's gateway the user now has; the XLINK
            // branch posts an extra refresh and hides loading first. Every branch ends in the
            // fragment's addDeviceFinished.
            if ("GW".equals(mProductConfig.getType())) {
                if ("XLINK".equals(mProductConfig.getSource())) {
                    EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
                    GatewayHelper.getInstance().setHasXlinkGateway(true);
                    AssignRoomFragment.this.hideLoading();
                    addDeviceFinished(deviceId);
                } else if ("ALI".equals(mProductConfig.getSource())) {
                    GatewayHelper.getInstance().setHasAliGateway(true);
                    addDeviceFinished(deviceId);
                } else {
                    addDeviceFinished(deviceId);
                }
            } else {
                addDeviceFinished(deviceId);
            }
        }

        @Override
        public void addDeviceFinished(String deviceId) {
            AssignRoomFragment.this.addDeviceFinished();
        }

        @Override
        public void onFailed(int errorType, String errorMsg) {
            // On failure the fragment stays open, so the user can pick another room or skip.
            super.onFailed(errorType, errorMsg);
            AssignRoomFragment.this.hideLoading();
            AssignRoomFragment.this.showTipMsg(errorMsg);
        }

    }

    private class RoomViewImpl extends RoomContract.ViewImpl {

        public RoomViewImpl() {
            super(AssignRoomFragment.this);
        }

        @Override
        public void addEditRoom(String room) {
            AssignRoomFragment.this.hideLoading();
            // The presenter reports the new room's key; the room is looked up in the cache and
            // appended to the grid only if found.
            SHRoom shRoom = RoomCacheManager.getInstance().getRoomCacheHelper().getCloneDataByKey(room);
            if (shRoom != null) {
                mAssignDeviceAdapter.addData(shRoom);
            }
        }

        @Override
        public void onFailed(int errorType, String errorMsg) {
            // The message is shown before loading is hidden; the grid is left unchanged.
            AssignRoomFragment.this.showTipMsg(errorMsg);
            AssignRoomFragment.this.hideLoading();
        }
    }


    private class HomeLinkViewImpl extends HomeLinkContract.ViewImpl {
        public HomeLinkViewImpl() {
            super(AssignRoomFragment.this);
        }

        @Override
        public void addExtGatewaySubDevices2XlinkPlatformResult(boolean enableUploadDeviceInfo, String deviceId, String errorMsg) {
            AssignRoomFragment.this.hideLoading();
            AssignRoomFragment.this.showTipMsg(errorMsg);
            // The error message is shown in every case, but the flow only finishes when
            // enableUploadDeviceInfo is true.
            if (enableUploadDeviceInfo) {
                AssignRoomFragment.this.addDeviceFinished();
            }
        }
    }

    private void startAssignRoomAnimation() {
        // Rotates about the image centre, one turn every 3000 ms at constant speed, repeating
        // until cleared in onDestroyView.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        ivAssignRoomInstall.startAnimation(animation);
    }

    private void stopAssignRoomAnimation() {
        // The view field may be null when this runs, so it is checked before clearing.
        if (ivAssignRoomInstall != null) {
            ivAssignRoomInstall.clearAnimation();
        }
    }

    private void addDeviceToRoom(SHRoom room) {
        showLoading();
        // The room may be null when no default room exists, in which case a null room id is sent.
        String roomId = null;
        if (room != null) {
            roomId = room.getId();
        }
        // Products whose source is "ALI" are attached with addDeviceToHome, and all others with
        // addDeviceToRoom; both results arrive in DeviceViewImpl.
        if ("ALI".equals(mProductConfig.getSource())) {
            mPresenter.addDeviceToHome(mHomeId, roomId, mDeviceId);
        } else {
            mPresenter.addDeviceToRoom(mHomeId, roomId, mDeviceId);
        }
    }

    private void showDialog() {
        // The dialog is built once and reused, so the EditText keeps its previous text between
        // shows.
        if (mAlertDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_add_room_dialog, null);
            view.findViewById(R.id.btn_cancel).setOnClickListener(this);
            view.findViewById(R.id.btn_confirm).setOnClickListener(this);
            mEditText = view.findViewById(R.id.et_name);
            mAlertDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        }
        mAlertDialog.show();
    }
}
