/*
 * Shows one home member's profile (avatar, nickname, role label, remark) and the devices shared
 * with them, and lets the viewer set a remark, revoke or assign device access, or remove the
 * member. Which of these controls appear depends on three flags: whether the viewer is this member
 * (mIsSelf), whether the viewer administers the home (mIsSelfAdmin), and whether the member is an
 * admin (mIsAdmin). Server calls go through MemberPresenter, and results come back through the
 * inner MemberViewImpl callbacks. Those callbacks mutate mDeviceList, the list the grid adapter
 * also displays, and then refresh the buttons. mRemovedIndex carries the tapped position from the
 * item click to the revoke-success callback.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToast;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.event.UpdateRemarkEvent;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.member.adapter.ShareDeviceNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.member.contract.MemberContract;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;
import cn.aldevia.smarthome_v2_android.ui.member.presenter.MemberPresenter;
import cn.aldevia.smarthome_v2_android.utils.widgets.GridLayoutManagerWrapper;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OthersFragment extends BaseFragment<MemberPresenter> implements OnItemChildClickListener {

    /**
     * Bundle keys written by newInstance and read back in initView.
     */
    private static final String TARGET_USER = "TARGET_USER";
    private static final String IS_SELF = "IS_SELF";
    private static final String IS_SELF_ADMIN = "IS_SELF_ADMIN";
    private static final String HOME_ID = "HOME_ID";

    @BindView(R2.id.iv_avater)
    ImageView mIvAvater;
    @BindView(R2.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R2.id.tv_identify)
    TextView mTvIdentify;
    @BindView(R2.id.iv_set_remark)
    ImageView mIvSetRemark;
    @BindView(R2.id.tv_remark)
    TextView mTvRemark;
    @BindView(R2.id.tv_share_devices)
    TextView mTvShareDevices;
    @BindView(R2.id.tv_others_device_manager)
    TextView mTvDeviceManager;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.view_others_add_device)
    CommonIconButton mVAddDevice;
    @BindView(R2.id.tv_others_delete_member)
    TextView mTvDeleteMember;
    @BindView(R2.id.empty_view)
    CommonEmptyView mEmptyView;

    //该成员对应的用户信息
    private HomeUser mUser;
    //用户昵称用来显示
    private String mNickName;
    //该成员是否为管理员
    private boolean mIsAdmin;
    /**
     * Remark typed in the dialog; it reaches the cache, the event bus and the label only after the
     * server confirms in setRemark.
     */
    private String mRemark;
    //当前登录用户是否是该家庭的管理员
    private boolean mIsSelfAdmin;
    //当前用户是否就是该成员
    private boolean mIsSelf;
    /**
     * Passed with the assign-devices screen so its result comes back to onActivityResult, where it
     * triggers a reload of the shared devices.
     */
    private final static int REQUEST_CODE_ASSIGN_DEVICE = 123;
    /**
     * The same instance is handed to the adapter, so the code always mutates it in place and then
     * notifies the adapter, never reassigning it.
     */
    private java.util.List<cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice> mDeviceList;
    private ShareDeviceNewAdapter mAdapter;
    /**
     * Grid position of the device whose revoke is pending; -1 means none, and each success
     * callback resets it to -1 after removing the row.
     */
    private int mRemovedIndex = -1;
    /**
     * Built lazily on first use and reused, so its EditText keeps the last typed text between
     * openings.
     */
    private AlertDialog mSetRemarkDialog;
    private EditText mEtNickname;

    private String mHomeId;

    /**
     * selfData is stored as IS_SELF and daminData as IS_SELF_ADMIN; the member's own admin flag
     * comes from the HomeUser itself.
     */
    public static OthersFragment newInstance(HomeUser user, boolean selfData, boolean daminData, String homeId) {
        OthersFragment fragment = new OthersFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TARGET_USER, user);
        bundle.putBoolean(IS_SELF, selfData);
        bundle.putBoolean(IS_SELF_ADMIN, daminData);
        bundle.putString(HOME_ID, homeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_others;
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(new MemberViewImpl());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The TARGET_USER argument is required, because mUser is dereferenced right after this
        // block.
        if (getArguments() != null) {
            mUser = (HomeUser) getArguments().getSerializable(TARGET_USER);
            mIsSelf = getArguments().getBoolean(IS_SELF);
            mIsSelfAdmin = getArguments().getBoolean(IS_SELF_ADMIN);
            mHomeId = getArguments().getString(HOME_ID);
        }
        mIsAdmin = mUser.isAdmin();
        // Calls the no-argument overload, which sets up the grid and the visibility rules.
        initView();
    }

    @OnClick({R2.id.toolbar_left_item, R2.id.iv_set_remark, R2.id.view_others_add_device, R2.id.tv_others_device_manager,R2.id.tv_others_delete_member})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Every branch below opens a dialog or navigates, and both need the host activity.
        if (getActivity() == null) {
            return;
        }
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.iv_set_remark) {
            showSetRemarkDialog();
        } else if (id == R.id.tv_others_device_manager) {
            switchManagerStatus();
        } else if (id == R.id.view_others_add_device) {
            // Collects the ids already shared with the member, or an empty list if none are
            // loaded, so the assign screen receives the current set.
            ArrayList<String> devIds = new ArrayList<>();
            if (mDeviceList != null && mDeviceList.size() > 0) {
                for (cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice dev : mDeviceList) {
                    devIds.add(dev.getDeviceId());
                }
            }
            getActivityAsFragmentActivity().showHideWithTarget(this, AssignDevicesFragment.newInstance(1, mUser.getUserId(), devIds, mHomeId), REQUEST_CODE_ASSIGN_DEVICE);
        } else if (id == R.id.tv_others_delete_member) {
            showDeleteMemberDialog(mUser.getUserId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result leaves the list as it is.
        if (data == null || resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (REQUEST_CODE_ASSIGN_DEVICE == requestCode) {
            mPresenter.getSharedDevices(mHomeId, mUser.getUserId());
        }

    }

    /**
     * 删除成员弹窗
     */
    private void showDeleteMemberDialog(String userId) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.member_manager_remove_member)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        // On success removeMember closes this screen; on failure onFailed hides
                        // the loading indicator and shows the message.
                        mPresenter.removeMember(mHomeId, userId);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create().show();
    }

    private void switchManagerStatus() {
        // Flips the adapter's edit mode and redraws every item, then restyles the manager button
        // to match.
        boolean isEditMode = !mAdapter.getEnabledEditMode();
        mAdapter.setEnableEditMode(isEditMode);
        mAdapter.notifyDataSetChanged();
        setManagerState(isEditMode);
    }

    private void setManagerState(boolean isEditMode) {
        // In edit mode the button reads "complete" in a filled style, and adding devices or
        // deleting the member is hidden until the user leaves edit mode.
        if(isEditMode){
            mTvDeviceManager.setText(R.string.common_complete);
            mTvDeviceManager.setTextColor(CommonUtil.getColor(R.color.color_FFFFFF));
            mTvDeviceManager.setBackgroundResource(R.drawable.shape_common_icon_button_solid);
            mVAddDevice.setVisibility(View.GONE);
            mTvDeleteMember.setVisibility(View.GONE);
        }else{
            mTvDeviceManager.setText(R.string.common_manager);
            mTvDeviceManager.setTextColor(StyleHelper.getInstance().getPrimaryColor());
            mTvDeviceManager.setBackground(null);
            // Add and delete are offered only when an admin views a non-admin other member. For
            // example, an admin viewing a regular member sees both; an admin viewing their own
            // page sees neither.
            if(!mIsSelf && !mIsAdmin && mIsSelfAdmin){
                mTvDeleteMember.setVisibility(View.VISIBLE);
                mVAddDevice.setVisibility(View.VISIBLE);
            }else{
                mTvDeleteMember.setVisibility(View.GONE);
                mVAddDevice.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Sets the manager button and empty view from the device count. For example, a non-admin
     * viewing their own page with 3 devices: mIsAdmin is false and (!mIsSelfAdmin && !mIsSelf) is
     * false, so the button is shown.
     */
    private void updateDeviceListUI(int size) {
        if (size <= 0) {
            if(mTvDeviceManager.getVisibility() == View.VISIBLE){
                // INVISIBLE rather than GONE keeps the button's layout space.
                mTvDeviceManager.setVisibility(View.INVISIBLE);
            }
            // Admin viewers get no empty-state picture; for them the add-device button remains the
            // way forward.
            if(!mIsSelfAdmin){
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }else{
            if(mIsAdmin || (!mIsSelfAdmin && (!mIsSelf))){
                mTvDeviceManager.setVisibility(View.GONE);
            }else{
                if(mTvDeviceManager.getVisibility() != View.VISIBLE && !mIsAdmin){
                    mTvDeviceManager.setVisibility(View.VISIBLE);
                }
            }
            mEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    private void hideSetRemark(){
        mTvRemark.setVisibility(View.GONE);
        mIvSetRemark.setVisibility(View.GONE);
    }

    /**
     * Hides the whole shared-devices section, including the member actions.
     */
    private void hideDeviceList(){
        mTvShareDevices.setVisibility(View.GONE);
        mTvDeviceManager.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mVAddDevice.setVisibility(View.GONE);
        mTvDeleteMember.setVisibility(View.GONE);
    }

    /**
     * 设置备注
     */
    private void showSetRemarkDialog() {
        if (mSetRemarkDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.item_set_nickname_dialog, null);
            mEtNickname = v.findViewById(R.id.et_name);
            // The positive button gets a null listener here; the real one is attached after show
            // so that validation can keep the dialog open.
            mSetRemarkDialog = new AlertDialog.Builder(getActivity(), R.style.SmartHomeThemeDialog)
                    .setCancelable(false)
                    .setTitle(R.string.update_remark)
                    .setView(v)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, null)
                    .create();
        }
        // The button exists once the dialog is shown, and a listener set directly on it replaces
        // the default auto-dismiss.
        mSetRemarkDialog.show();
        mSetRemarkDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarkName = mEtNickname.getText().toString();
                // An empty or special-character remark shows a tip and returns early, leaving the
                // dialog open for correction.
                if (TextUtils.isEmpty(remarkName)) {
                    OthersFragment.this.showTipMsg(R.string.please_set_remark);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (InputVerifyUtil.hasSpecialCode(remarkName)) { // 不能包含特殊字符
                    OthersFragment.this.showTipMsg(R.string.remark_not_allow_special);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The remark is stored as pending; the UI changes only when the presenter reports
                // success.
                mSetRemarkDialog.dismiss();
                mRemark = remarkName;
                showLoading();
                mPresenter.setRemark(mHomeId, mUser.getUserId(), remarkName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 删除设备授权弹窗
     */
    private void showDeleteDeviceDialog(final String deviceId) {
        new AlertDialog.Builder(getActivity()).
                setTitle(R.string.tip).
                setMessage(R.string.member_manager_remove_device_authority).
                setNegativeButton(R.string.common_cancel, null).
                setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        // When members edit their own page, only the one device id is sent through
                        // the self-service call.
                        if (mIsSelf) {
                            List<String> deviceIds = new ArrayList<>();
                            deviceIds.add(deviceId);
                            mPresenter.modifyDeviceSelf(mHomeId, deviceIds);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            return;
                        }
                        // Otherwise every listed device is resent with a permission string: "RW"
                        // for each one except the chosen device, which gets "HID". For example,
                        // devices A, B and C with B deleted send [A:RW, B:HID, C:RW].
                        List<SHDeviceAuthority> authorities = new ArrayList<>();
                        for (cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice dev : mDeviceList) {
                            String author = "RW";
                            if (TextUtils.equals(deviceId, dev.getDeviceId())) {
                                author = "HID";
                            }
                            SHDeviceAuthority authority = new SHDeviceAuthority(dev.getDeviceId(), author);
                            authorities.add(authority);
                        }
                        mPresenter.modifyDeviceAuthorities(mHomeId, mUser.getUserId(), false, authorities);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create().show();
    }

    private void initView() {
        // The empty state shows a no-permission picture and text, with both action buttons hidden.
        mEmptyView.setEmptyImage(SmartHomeUtil.getDrawableResId("RES_ICON_HOME_NO_DEVICE_PERMISSION")).setEmptyText(R.string.member_manager_unauthorized_any_devices).setActionVisibility(View.GONE).setLargetActionVisibility(View.GONE);
        ImageLoaderUtil.loadCircleImage(mUser.getAvatar(), new RequestOptions().placeholder(R.drawable.img_head_nor), mIvAvater);
        mDeviceList = new ArrayList<>();
        mAdapter = new ShareDeviceNewAdapter();
        mAdapter.setNewData(mDeviceList);
        // Two-column grid whose items are spaced by the dp_4 dimension.
        mRecyclerView.setLayoutManager(new GridLayoutManagerWrapper(getActivity(), 2));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.getDimenAsPx(getActivity(), R.dimen.dp_4), 0));
        mAdapter.setOnItemChildClickListener(this);
        // Visibility rules run before the fetch, so hidden sections stay hidden whatever the
        // result.
        updateView();
        // Only admins or the member themself load the device list; other viewers had the list
        // hidden by updateView.
        if (mIsSelfAdmin || mIsSelf) {
            showLoading();
            mPresenter.getSharedDevices(mHomeId, mUser.getUserId());
        }
    }

    private void updateView() {
        // Delete-member is shown when an admin views a non-admin member other than themself.
        if (!mIsSelf && mIsSelfAdmin && !mUser.isAdmin()) {
            mTvDeleteMember.setVisibility(View.VISIBLE);
        }
        mNickName = CommonUtil.getUserNickName(mUser.getNickname(), mUser.getPhone());
        // An empty remark leaves the label's layout text untouched.
        if (!TextUtils.isEmpty(mUser.getRemark())) {
            mTvRemark.setText(mUser.getRemark());
        }
        mTvNickname.setVisibility(View.VISIBLE);
        mNickName = CommonUtil.getUserNickName(mUser.getNickname(), mUser.getPhone());
        mTvNickname.setText(mNickName);
        UserInfoHelper.getInstance().setUserHouseIdentityRole(mUser.getHouseRole(), null, mTvIdentify);
        //如果是自身，隐藏备注设置，并重置设备管理状态
        if (mIsSelf) {
            hideSetRemark();
            setManagerState(false);
        } else if (mIsSelfAdmin) {
            if(mIsAdmin){
                hideDeviceList();
            }
        }else{
            hideDeviceList();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes mDeviceList directly, because the adapter displays that same list.
        SHBaseDevice device = mDeviceList.get(position);
        if (device == null) {
            return;
        }
        // Remembered so the success callback knows which row to drop.
        mRemovedIndex = position;
        showDeleteDeviceDialog(device.getDeviceId());
    }

    /**
     * Receives presenter results on behalf of the fragment; each handler first clears the loading
     * indicator started before the request.
     */
    private class MemberViewImpl extends MemberContract.ViewImpl {

        public MemberViewImpl() {
            super(OthersFragment.this);
        }

        @Override
        public void modifyDeviceAuthorities(String target) {
            OthersFragment.this.hideLoading();
            CustomerToast.getInstance(OthersFragment.this.getContext()).showShortToast(R.string.member_manager_remove_device_success);
            // Without a recorded position there is nothing to remove locally, so only the toast is
            // shown.
            if (mRemovedIndex == -1) {
                return;
            }
            mDeviceList.remove(mRemovedIndex);
            mAdapter.notifyItemRemoved(mRemovedIndex);
            mRemovedIndex = -1;
            // After the last device goes, switchManagerStatus toggles edit mode (leaving it if it
            // was on), and the empty state is refreshed.
            if (mDeviceList.isEmpty()) {
                switchManagerStatus();
                updateDeviceListUI(mDeviceList.size());
            }
        }

        @Override
        public void setRemark(String remark) {
            OthersFragment.this.hideLoading();
            CustomerToast.getInstance(OthersFragment.this.getContext()).showShortToast(R.string.member_manager_modify_remark_success);
            // Updates the cached member and posts UpdateRemarkEvent so that event subscribers and
            // code reading the cache see the new remark.
            HomeUser user = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeMember(mUser.getUserId());
            if (user != null) {
                user.setRemark(mRemark);
            }
            EventBus.getDefault().post(new UpdateRemarkEvent(mUser.getUserId(), mRemark));
            mTvRemark.setText(mRemark);
            mTvNickname.setVisibility(View.VISIBLE);
            mTvNickname.setText(mNickName);
        }

        @Override
        public void getSharedDevices(List<SHBaseDevice> shDeviceList) {
            super.getSharedDevices(shDeviceList);
            OthersFragment.this.hideLoading();
            // Replaced in place so the adapter keeps its reference to the same list.
            mDeviceList.clear();
            mDeviceList.addAll(shDeviceList);
            mAdapter.notifyDataSetChanged();
            updateDeviceListUI(shDeviceList.size());
        }

        @Override
        public void modifyDeviceSelf(String data) {
            super.modifyDeviceSelf(data);
            OthersFragment.this.hideLoading();
            CustomerToast.getInstance(OthersFragment.this.getContext()).showShortToast(R.string.member_manager_remove_device_success);
            if (mRemovedIndex == -1) {
                return;
            }
            mDeviceList.remove(mRemovedIndex);
            mAdapter.notifyItemRemoved(mRemovedIndex);
            mRemovedIndex = -1;
            updateDeviceListUI(mDeviceList.size());
        }

        @Override
        public void removeMember(String success) {
            super.removeMember(success);
            OthersFragment.this.hideLoading();
            OthersFragment.this.showTipMsg(R.string.home_manager_remove_member_success);
            // The member no longer belongs to the home, so this page is closed.
            OthersFragment.this.finishFragment();
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            super.onFailed(errorCode, msg);
            OthersFragment.this.hideLoading();
            OthersFragment.this.showTipMsg(msg);
        }
    }

}
