/*
 * Shows one of two lists for a device, picked by the type argument. In share mode it lists the
 * non-admin users in mUserList; each can be removed after a confirm dialog, and more can be added
 * from SelectSharedMemberFragment. In room mode it lists the current home's rooms other than the
 * device's own room, and one is picked and saved. Both user lists arrive as JSON strings in the
 * arguments, and entries move between mUserList and mOtherUserList as requests succeed. Requests
 * go through DevicePresenter, and its replies land in the inner view class, which reports
 * RESULT_OK to the target fragment.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.AssignBelongRoomNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.AssignBelongUserNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.LinearLayoutManagerWrapper;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DeviceDetailBelongFragment extends BaseFragment<DevicePresenter> {

    /**
     * Values for mType. initView and initData treat any value other than SHARE_DEVICE as room
     * mode. HOME_MEMBER is also the request code for the member picker.
     */
    public static final int SHARE_DEVICE = 0x1000;
    public static final int UPDATE_ROOM = 0x1001;
    public static final int HOME_MEMBER = 0x1002;
    /**
     * Extra keys in the intent sent to the target fragment after a successful room move.
     */
    public static final String ROOM_ID = "roomId";
    public static final String ROOM_NAME = "roomName";

    @BindView(3166)
    CustomerToolBar mToolbar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layout_empty_view)
    CommonEmptyView mEmptyView;
    @BindView(R2.id.view_share_device)
    CommonIconButton mInviteMember;
    @BindView(3221)
    TextView mTvTip;

    private static final String ARG_PARAM = "param";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String OTHER_USER_LIST = "otherUserList";
    private static final String USER_LIST = "userList";
    private int mType;
    private AssignBelongRoomNewAdapter mRoomAdapter;
    private AssignBelongUserNewAdapter mUserAdapter;
    private List<HomeUser> mUserList;
    private List<HomeUser> mOtherUserList;

    private List<SHRoom> mRoomList;
    private String mDeviceId;
    private String mHomeId;
    private SHHome mHome;

    /**
     * Holds one index only, the one from the latest confirm dialog. It is read back when the
     * removal reply arrives.
     */
    private int mRemovePosition;    //记录取消设备权限的位置

    /**
     * userList and otherUserList must be JSON arrays of HomeUser, since initData parses them with
     * a List<HomeUser> type token.
     */
    public static DeviceDetailBelongFragment newInstance(String deviceId, String userList, String otherUserList, int type) {
        DeviceDetailBelongFragment fragment = new DeviceDetailBelongFragment();
        Bundle args = new Bundle();
        args.putSerializable(DEVICE_ID, deviceId);
        args.putString(OTHER_USER_LIST, otherUserList);
        args.putString(USER_LIST, userList);
        args.putInt(ARG_PARAM, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_detail_belong;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(new DeviceShareOrUpdateRoomViewImpl());
    }

    /**
     * Leaves the views unfilled when there are no arguments, no current home or no device id.
     * initView runs first because it registers the empty-view state that initData may then show.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        mType = getArguments().getInt(ARG_PARAM);
        mDeviceId = getArguments().getString(DEVICE_ID);
        mHome = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
        if (mHome == null || mDeviceId == null) {
            return;
        }
        mHomeId = mHome.getId();
        initView();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Picker result: the "users" extra is a JSON list appended to mUserList. With 3 users
        // already shown and 2 picked, from is 3, and indices 3 and 4 are marked checked. The
        // target fragment is notified even when the list is empty.
        if (requestCode == HOME_MEMBER) {
            String userStr = data.getStringExtra("users");
            List<HomeUser> userList = JSONHelper.fromJson(userStr, new TypeToken<List<HomeUser>>() {
            }.getType());
            if (userList == null || userList.size() == 0) {
                //do Nothing
            } else {
                int from = mUserList.size();
                mUserList.addAll(userList);
                mUserAdapter.notifyDataSetChanged();
                //更新未授权的列表
                Set<String> selectedUsers = new HashSet<>();
                for (int i = from; i < mUserList.size(); i++) {
                    selectedUsers.add(mUserList.get(i).getUserId());
                    mUserAdapter.addCheckedIndex(i);
                }
                // Removal goes through the iterator because removing from the list inside a
                // for-each loop throws ConcurrentModificationException.
                for (Iterator<HomeUser> iterator = mOtherUserList.iterator(); iterator.hasNext(); ) {
                    HomeUser user = iterator.next();
                    if (selectedUsers.contains(user.getUserId())) {
                        iterator.remove();
                    }
                }
            }
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    @OnClick({R2.id.toolbar_left_item, R2.id.toolbar_right_item, R2.id.view_share_device})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.toolbar_right_item) {
            // The save item acts only in room mode. With no room checked it just closes the page
            // without a request.
            if (mType == UPDATE_ROOM) {
                if (mRoomAdapter.getCheckedIndexs().isEmpty()) {//返回上个页面
                    finishFragment();
                } else {
                    showLoading();
                    updateBelongRoom();
                }
            }
        } else if (id == R.id.view_share_device) {
            if (getActivity() != null) {
                // Hands the picker a new list holding mOtherUserList's entries as the candidates.
                // Its answer returns to onActivityResult under HOME_MEMBER.
                getActivityAsFragmentActivity().showHideWithTarget(this, SelectSharedMemberFragment.newInstance(mHomeId, mDeviceId, updateUnselectedUserList()), HOME_MEMBER);
            }
        }
    }

    /**
     * Sets the title, tip and empty-view content for the mode. The empty state is registered under
     * the same key that changedState uses below, and stays hidden until initData finds nothing to
     * list.
     */
    private void initView() {
        if (mType == SHARE_DEVICE) {    //设备分享
            mToolbar.setCenterText("分享设备");
            mTvTip.setText(R.string.device_current_user_tip);
            @DrawableRes int resId = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_MEMBERS");
            mEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(),
                    R.string.home_manager_title_no_member_for_share,
                    R.string.home_manager_add_member_before_share, resId));
            mInviteMember.setVisibility(View.VISIBLE);
        } else {    //移至房间
            mToolbar.setCenterText("移至房间");
            mToolbar.setRightItemText(R.string.save);
            mTvTip.setText("选择设备所属房间");
            @DrawableRes int resId = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_ROOM");
            mEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(),
                    R.string.room_no_other_rooms, 0, resId));
            mInviteMember.setVisibility(View.GONE);
        }
        mEmptyView.changedState(2147483645).setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
    }

    private void initData() {
        // If either JSON argument is missing or does not parse, this returns early and no adapter
        // is set.
        if (mType == SHARE_DEVICE) {
            String s = getArguments().getString(USER_LIST);
            if (s == null) {
                return;
            }
            List<HomeUser> userList = JSONHelper.fromJson(s, new TypeToken<List<HomeUser>>() {
            }.getType());
            if (userList == null) {
                return;
            }
            mUserList = new ArrayList<>();
            mUserList.addAll(userList);

            String usersJson = getArguments().getString(OTHER_USER_LIST);
            if (usersJson == null) {
                return;
            }
            List<HomeUser> users = JSONHelper.fromJson(usersJson, new TypeToken<List<HomeUser>>() {
            }.getType());
            if (users == null) {
                return;
            }
            mOtherUserList = new ArrayList<>();
            mOtherUserList.addAll(users);

            Collections.sort(mUserList, new Comparator<HomeUser>() {
                @Override
                public int compare(HomeUser o1, HomeUser o2) {
                    // admins first; two admins (or two members) compare equal
                    return Boolean.compare(o2.isAdmin(), o1.isAdmin());
                }
            });
            mUserAdapter = new AssignBelongUserNewAdapter();
            // Admins are taken out of the shown list, so no removal dialog can be opened for them.
            for (Iterator<HomeUser> iterator = mUserList.iterator(); iterator.hasNext(); ) {
                HomeUser user = iterator.next();
                if (user.isAdmin()) {
                    iterator.remove();
                }
            }
            mUserAdapter.setNewData(mUserList);
            mUserAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final int finalPosition = position;
                    // The tapped item and its position are captured here. mRemovePosition is only
                    // set once the user confirms.
                    final HomeUser item = (HomeUser) adapter.getItem(position);

                    DialogUtil.alert(getActivity(), R.string.tip, R.string.device_confirm_remove_member_device_control_authority, R.string.common_cancel, R.string.common_confirm, null, new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog cocoaDialog) {
                            mRemovePosition = finalPosition;
                            removeDeviceAuthority(item);
                        }
                    }).show();
                }
            });
            mRecyclerView.setAdapter(mUserAdapter);
            // The empty view shows only when nobody is listed and nobody is left to invite. If
            // candidates remain, the invite button stays visible.
            if (mUserList.isEmpty() && mOtherUserList.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                mInviteMember.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Rooms come from the installer room cache in install mode and from the normal room
            // cache otherwise. The device's current room is skipped, so adapter indices refer to
            // mRoomList. Example: rooms A, B, C with the device in B give A, C, and checked index
            // 1 means C.
            mRoomList = new ArrayList<>();
            String deviceBelongRoomId = SmartHomeCommonUtil.getDeviceBelongRoomId(mDeviceId);
            boolean isHomeModeInstall = SmartHomeCommonUtil.isHomeModeInstall();
            List<SHRoom> roomList;
            //如果选择的是安装模式，则选择其中的安装房
            if (isHomeModeInstall) {
                roomList = RoomCacheManager.getInstance().getInstallerRoomCacheHelper().getCloneListData();
            } else {
                roomList = RoomCacheManager.getInstance().getRoomCacheHelper().getCloneListData();
            }
            if (roomList != null) {
                for (SHRoom room : roomList) {
                    if (StringUtil.equals(deviceBelongRoomId, room.getId())) {
                        continue;
                    }
                    mRoomList.add(room);
                }
            }
            mRoomAdapter = new AssignBelongRoomNewAdapter();
            mRoomAdapter.setNewData(mRoomList);
            mRecyclerView.setAdapter(mRoomAdapter);
            if (mRoomList.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gets the presenter's replies; createPresenter passes an instance of it to DevicePresenter.
     */
    private class DeviceShareOrUpdateRoomViewImpl extends DeviceContract.ViewImpl {

        public DeviceShareOrUpdateRoomViewImpl() {
            super(DeviceDetailBelongFragment.this);
        }

        @Override
        public void shareDevice4MultiUsers(String data) {
            hideLoading();
            // The stored index is range-checked against the current list before use.
            if (mRemovePosition < 0 || mRemovePosition >= mUserList.size()) {
                return;
            }
            HomeUser user = mUserList.remove(mRemovePosition);
            // The removed user goes back into mOtherUserList, so the picker can offer it again.
            mOtherUserList.add(user);
            mUserAdapter.removeCheckedIndex(mRemovePosition);
            mUserAdapter.notifyItemRemoved(mRemovePosition);
            hideLoading();
            showTipMsg("设备权限修改成功");
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }

        @Override
        public void updateDeviceRoom(String data) {
            super.updateDeviceRoom(data);
            hideLoading();

            // Reads the checked room again to send its id and name back. The target fragment gets
            // RESULT_OK with ROOM_ID and ROOM_NAME before this page closes.
            SHRoom room = mRoomList.get(mRoomAdapter.getCheckedIndex());
            String roomName = room.getName();
            if (getTargetFragment() == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(ROOM_ID, room.getId());
            intent.putExtra(ROOM_NAME, roomName);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

            finishFragment();
        }

        /**
         * On failure the server message is shown and neither list changes.
         */
        @Override
        public void onFailed(int resCode, String msg) {
            super.onFailed(resCode, msg);
            hideLoading();
            showTipMsg(msg);
        }
    }

    /**
     * Returns a new list with the same HomeUser references, or an empty list when mOtherUserList
     * is null. Changes to the returned list do not touch mOtherUserList.
     */
    private ArrayList<HomeUser> updateUnselectedUserList(){
        ArrayList<HomeUser> userArray = new ArrayList<>();

        if (mOtherUserList != null){
            userArray.addAll(mOtherUserList);
        }

        return userArray;
    }

    private void updateBelongRoom() {
        // Acts only when at most one room is checked. With none it returns RESULT_OK with an empty
        // intent and closes. With one it sends the move request, whose reply arrives in
        // updateDeviceRoom or onFailed.
        if (mRoomAdapter.getCheckedIndexs().size() <= 1) {
            if (mRoomAdapter.getCheckedIndexs().size() <= 0) {    //没有设置开关的
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
                finishFragment();
            } else {
                showLoading();
                SHRoom room = mRoomList.get(mRoomAdapter.getCheckedIndex());
                getPresenter().updateDeviceRoom(mDeviceId, mHomeId, room.getId());
            }
        }
    }

    /**
     * Sends this one user's id as the last argument, with null before it. The reply arrives in
     * shareDevice4MultiUsers or onFailed.
     */
    private void removeDeviceAuthority(HomeUser user) {
        showLoading();
        getPresenter().shareDevice4MultiUsers(mHomeId, mDeviceId, null, Arrays.asList(user.getUserId()));
    }
}
