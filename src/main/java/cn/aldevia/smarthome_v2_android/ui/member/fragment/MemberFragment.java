/*
 * Shows and manages the members of one home, whose id arrives as a fragment argument. initView
 * registers for remark events, watches the home cache for changes to this home, and either renders
 * the cached home or asks the presenter for it. updateView then sets the admin-only controls, the
 * home name and a sorted member list that the adapter displays. Clicks on the list and on the
 * bottom buttons open dialogs for renaming, quitting, removing a member or transferring admin
 * rights, and the presenter answers through MemberViewImpl. mMemberList is refilled by every
 * render and read by each click handler, so handlers see the order from the last render.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.ICacheDataRecordHandler;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.contacts.SmartHomeAdapterContract;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.event.UpdateRemarkEvent;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.member.adapter.MemberNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.member.contract.MemberContract;
import cn.aldevia.smarthome_v2_android.ui.member.presenter.MemberPresenter;
import cn.aldevia.smarthome_v2_android.utils.widgets.LinearLayoutManagerWrapper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭成员管理
 */

public class MemberFragment extends BaseFragment<MemberPresenter> implements OnItemChildClickListener {
    /**
     * Caps the rename input through a LengthFilter, and is also the prefix length used when
     * comparing the old name with the new one in updateHomeName.
     */
    private static final int MAX_LENGTH = 10;
    private final static String ARG_HOME_ID = "homeId";

    // 删除/退出
    private boolean mRemoveMember;

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.tv_input_suggestion)
    TextView mTvInputSuggestion;

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;

    @BindView(R.id.view_quit_or_power_transfer)
    CommonIconButton mVQuitPowerTransferHolder;

    @BindView(R.id.view_invite_member)
    CommonIconButton mVInviteMember;

    private String mHomeId;
    private String mHomeName;

    /**
     * Captured once in initView and passed to TransferPowerFragment; the other handlers read the
     * current user id from the cache again each time they run.
     */
    private String mCurrentUserId;//用户Id

    private AlertDialog mModifyHomeNameDialog;
    private AlertDialog mManagerDialog;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MemberNewAdapter mMemberAdapter;
    /**
     * Passed to the adapter in initView and refilled in place by sortMemberList; positions
     * reported by the adapter index into this list.
     */
    private List<HomeUser> mMemberList;
    private EditText mEtHomeName;

    /**
     * Carries the home id in the arguments Bundle under ARG_HOME_ID, where initView reads it back
     * into mHomeId.
     */
    public static MemberFragment newInstance(String homeId) {
        MemberFragment memberFragment = new MemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_HOME_ID, homeId);
        memberFragment.setArguments(bundle);
        return memberFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(new MemberViewImpl());
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onRemarkChanged only runs while
        // the view exists.
        EventBus.getDefault().register(this);
        mMemberList = new ArrayList<>();
        mMemberAdapter = new MemberNewAdapter();
        mMemberAdapter.setNewData(mMemberList);
        mMemberAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        mRecyclerView.setAdapter(mMemberAdapter);
        ViewUtil.setRecyclerviewVisibleScrollerBar(mRecyclerView, true, true);

        if (getArguments() != null) {
            mHomeId = getArguments().getString(ARG_HOME_ID);
        }
        // Cached once; showManagerDialog hands this value to TransferPowerFragment.
        mCurrentUserId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();

        HomeCacheManager.getInstance().getHomeCacheHelper().observeSourceMap(this, new Observer<Map<String, XLiveData<SHHome>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHHome>> stringXLiveDataMap) {
                // The record handler is keyed by this fragment, and hasValueChanged(mHomeId)
                // limits redraws to changes in this one home rather than to any change in the map.
                ICacheDataRecordHandler<String> valueChangeRecord = HomeCacheManager.getInstance().getHomeCacheHelper().getRecordHandler(MemberFragment.this);
                if (valueChangeRecord.hasValueChanged(mHomeId)) {
                    SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getSourceDataByKey(mHomeId);
                    if (home != null) {
                        updateView(home);
                    } else {
                        // A null entry means this home is no longer in the cache, so the screen is
                        // closed instead of drawing an empty home.
                        finishActivity();
                    }
                }
            }
        });
        // Initial render: a cached home is drawn at once; otherwise a spinner is shown and the
        // presenter fetches the detail. Failures arrive in getHomeDetailFailed, which hides the
        // spinner.
        SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getSourceDataByKey(mHomeId);
        if (home != null) {
            updateView(home);
        } else {
            showLoading();
            mPresenter.getHomeDetail(mHomeId);
        }
    }


    /**
     * Dispatches on view id; the numeric id in the list has no branch below, so a click on it
     * matches none of the cases.
     */
    @OnClick({3164, R.id.view_quit_or_power_transfer, R.id.view_invite_member, R.id.et_name})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.et_name) {
            showModifyHomeNameDialog();
        } else if (viewId == R.id.view_quit_or_power_transfer) {
            // An admin with at least one non-admin member gets the transfer dialog; an admin with
            // only admins in mMemberList gets a tip instead; a non-admin is offered to quit.
            boolean isAdmin = UserInfoHelper.getInstance().isAdmin();
            if (isAdmin) {
                for (HomeUser user : mMemberList) {
                    if (!user.isAdmin()) {
                        showManagerDialog();
                        return;
                    }
                }
                showTipMsg("无成员可移交");
            } else {
                showQuitHomeDialog();
            }
        } else if (viewId == R.id.view_invite_member) {
            // Opens AssignDevicesFragment for this home, with 0 and two nulls as its other
            // arguments.
            getActivityAsFragmentActivity().showHideFragment(AssignDevicesFragment.newInstance(0, null, null, mHomeId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkChanged(UpdateRemarkEvent event) {//直接更新列表他人备注名
        // Refreshes from the home shown here, by mHomeId.
        SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getSourceDataByKey(mHomeId);
        if (home != null) {
            updateView(home);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //更新view
    private void updateView(SHHome data) {
        // Admin status comes from the cached current user; when that user is null, the screen
        // falls back to the non-admin layout.
        HomeUser currrentUser = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUser();
        boolean isAdmin = false;
        if (currrentUser != null) {
            isAdmin = currrentUser.isAdmin();
        }
        mMemberAdapter.setManager(isAdmin);//是否管理者
        identify(isAdmin, data);
        mHomeName = data.getName();
        mEtName.setText(mHomeName);
        // Runs after identify, so the buttons match the role before the list is redrawn.
        sortMemberList(data.getUserList());
    }

    //对成员列表进行排序
    private void sortMemberList(List<HomeUser> users) {
        // Clears the shared list first; userHouseRole then appends admins and members back into it
        // in that order.
        mMemberList.clear();
        List<HomeUser> adminUserList = new ArrayList<>(users.size());
        List<HomeUser> memberUserList = new ArrayList<>(users.size());
        for (HomeUser user : users) {
            if (user.isAdmin()) {
                String userId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
                if (StringUtil.equals(user.getUserId(), userId)) {
                    // The current admin goes to the front of the admin group. userHouseRole
                    // regroups by role afterwards, so the user stays first only among admins of
                    // the same role. Example: admins [B (role 1), me (role 2)] become [me, B]
                    // here, then owners [B], cohabitants [me], so B is shown first.
                    adminUserList.add(0, user);//当前用户为管理员时置顶
                } else {
                    adminUserList.add(user);
                }
            } else {
                memberUserList.add(user);
            }
        }
        userHouseRole(adminUserList);//对adminUserList进行业主，同户，租客排序
        userHouseRole(memberUserList);
        // The adapter is notified once, after both groups have been appended.
        mMemberAdapter.notifyDataSetChanged();
    }

    //业主，同户，租客排序
    private void userHouseRole(List<HomeUser> users) {
        // Splits one group into owners (1), cohabitants (2) and tenants (0 or 3), keeping their
        // order within each role, then appends them to mMemberList in that order. A user whose
        // role is none of 0 to 3 matches no list, so that user is not shown.
        List<HomeUser> ownerList = new ArrayList<>(users.size());       //： 1 => 业主
        List<HomeUser> livedListRole = new ArrayList<>(users.size());  //： 2 => 同住人
        List<HomeUser> tenantListRole = new ArrayList<>(users.size()); //： 0、3 => 租客
        for (HomeUser u1 : users) {
            if (u1.getHouseRole() == 0) {
                tenantListRole.add(u1);
            } else {
                switch (u1.getHouseRole()) {
                    case 1:
                        ownerList.add(u1);
                        break;
                    case 2:
                        livedListRole.add(u1);
                        break;
                    case 3:
                        tenantListRole.add(u1);
                        break;
                    default:
                        break;
                }
            }
        }

        if (!ownerList.isEmpty()) {
            mMemberList.addAll(ownerList);
        }

        if (!livedListRole.isEmpty()) {
            mMemberList.addAll(livedListRole);
        }

        if (!tenantListRole.isEmpty()) {
            mMemberList.addAll(tenantListRole);
        }
    }

    /**
     * Sets the controls that depend on the role. Only an admin gets the toolbar's right item and
     * an editable, dark home-name field.
     */
    private void identify(boolean isAdmin, SHHome data) {
        mToolbar.setRightItemVisibility(isAdmin);
        mEtName.setEnabled(isAdmin);
        mEtName.setTextColor(CommonUtil.getColor(isAdmin ? R.color.color_434B52 : R.color.color_BFBFBF));
        SmartHomeAdapterContract configAdapter = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter();
        // Hidden first, so a non-admin, or an admin of a home with a null user list or 32 or more
        // users, never sees the invite button. Example: 31 users shows it; 32 hides it.
        mVInviteMember.setVisibility(View.GONE);
        if (isAdmin) {
            mVQuitPowerTransferHolder.setIconDrawable(configAdapter.getResourceId("RES_ICON_HOME_TRANSFER"));
            mVQuitPowerTransferHolder.setText(R.string.power_transfer);
            if (data.getUserList() != null && data.getUserList().size() < 32) {
                mVInviteMember.setVisibility(View.VISIBLE);
            }
        } else {
            mVQuitPowerTransferHolder.setIconDrawable(configAdapter.getResourceId("RES_ICON_HOME_QUIT"));
            mVQuitPowerTransferHolder.setText(R.string.member_manager_quit_home);
            // Only the non-admin branch makes this button visible; the admin branch changes just
            // its icon and text.
            mVQuitPowerTransferHolder.setVisibility(View.VISIBLE);
        }
    }

    private class MemberViewImpl extends MemberContract.ViewImpl {

        public MemberViewImpl() {
            super(MemberFragment.this);
        }

        @Override
        public void modifyHomeName(String data) {
            super.modifyHomeName(data);
            // The new name is kept so a later rename compares against it, and the quit dialog
            // shows it.
            mHomeName = data;
            hideLoading();
            showTipMsg(R.string.home_manager_modify_home_name_success);
        }

        @Override
        public void getHomeDetail(SHHome data) {
        }

        @Override
        public void removeMember(String data) {
            hideLoading();
            // Uses mRemoveMember to tell a removal from the current user quitting; only a quit
            // sets RESULT_OK for the caller and closes the screen.
            if (mRemoveMember) {
                showTipMsg(R.string.home_manager_remove_member_success);
            } else {
                showTipMsg(R.string.home_manager_quit_home_success);
                getActivity().setResult(Activity.RESULT_OK);
                finishActivity();
            }
        }

        @Override
        public void onFailed(int type, String errorMsg) {
            super.onFailed(type, errorMsg);
            hideLoading();
            showTipMsg(errorMsg);
        }

        @Override
        public void getHomeDetailFailed(int errorCode, String errorMsg) {
            super.getHomeDetailFailed(errorCode, errorMsg);
            hideLoading();
            // This one error code closes the screen; any other code shows its message and keeps it
            // open.
            if (errorCode == 4041035) {
                finishActivity();
            } else {
                showTipMsg(errorMsg);
            }
        }
    }


    //退出家庭
    private void showQuitHomeDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.home_manager_quit_home_title)
                .setMessage(getString(R.string.home_manager_quit_home_format, StringUtil.wrapEmptyString(mHomeName)))
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks this request as a quit, so the removeMember callback closes the
                        // screen, and sends the current user's own id as the member to remove.
                        mRemoveMember = false;
                        String userId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
                        mPresenter.removeMember(mHomeId, userId);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .create()
                .show();
    }

    //权利移交对话框
    private void showManagerDialog() {
        // Built once and reused; the member list is read when the user confirms, not when the
        // dialog is built.
        if (mManagerDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.item_translate_power_text, null);
            TextView tvText = view.findViewById(R.id.text);
            tvText.setText(R.string.transfer_power_tip);
            mManagerDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.transfer_power)
                    .setMessage(R.string.are_you_sure_transfer_power)
                    .setView(view)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Gathers every non-admin from the current mMemberList as transfer
                            // candidates; with none left, the confirm only records the click.
                            ArrayList<HomeUser> homeUsers = new ArrayList<>();
                            for (HomeUser user : mMemberList) {
                                if (user.isAdmin()) continue;
                                homeUsers.add(user);
                            }
                            if (homeUsers.size() > 0) {
                                getActivityAsFragmentActivity().showHideFragment(TransferPowerFragment.newInstance(mHomeId, mCurrentUserId, homeUsers));
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .create();
        }
        mManagerDialog.show();
    }

    //删除成员对话框
    private void showDeleteMemberDialog(final int pos) {
        // Reads the member id now, while pos still matches the list that was tapped.
        final String memberUserId = mMemberList.get(pos).getUserId();
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.member_manager_remove_member)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading state is cleared by either removeMember or onFailed.
                        showLoading();
                        mRemoveMember = true;
                        // pos is resolved against mMemberList when the dialog is opened, not
                        // when the user confirms.
                        mPresenter.removeMember(mHomeId, memberUserId);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .create()
                .show();
    }

    //修改家庭名对话框
    private void showModifyHomeNameDialog() {
        // Built once. Later opens reuse the same dialog and mEtHomeName, refilled below from the
        // name shown on screen.
        if (mModifyHomeNameDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.item_set_nickname_dialog, null);
            mEtHomeName = view.findViewById(R.id.et_name);
            mEtHomeName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
            mEtHomeName.setHint(R.string.home_manager_input_home_name_tip);
            mModifyHomeNameDialog = new AlertDialog.Builder(getActivity(), R.style.SmartHomeThemeDialog)
                    .setCancelable(false)
                    .setTitle(R.string.home_manager_family_set_name)
                    .setView(view)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, null)
                    .create();
        }
        String homeName = mEtName.getText().toString();
        int length = homeName.length();
        // The LengthFilter also applies to setText, so a name longer than MAX_LENGTH is shown cut
        // to its first ten characters, with the cursor placed at the end.
        mEtHomeName.setText(homeName);
        mEtHomeName.setSelection(length);
        mModifyHomeNameDialog.show();
        // Attached after show(), since getButton returns the button only once the dialog exists. A
        // listener set this way replaces the default one that dismisses the dialog, so empty or
        // invalid input shows a tip and leaves the dialog open.
        mModifyHomeNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEtHomeName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showTipMsg(R.string.home_manager_input_home_name);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (InputVerifyUtil.hasSpecialCode(name)) {
                    showTipMsg(R.string.home_manager_home_name_not_allow_special_chars);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The dialog is dismissed only after both checks pass, and updateHomeName then
                // decides whether a request is sent.
                mModifyHomeNameDialog.dismiss();
                updateHomeName(name);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // 更新家庭名称
    private void updateHomeName(String name) {
        // Repeats the empty and special-character checks, so this method can also be given a name
        // that has not passed the dialog's checks.
        if (TextUtils.isEmpty(name)) {
            showTipMsg(getString(R.string.home_manager_empty_home_name));
            return;
        }

        if (InputVerifyUtil.hasSpecialCode(name)) {
            showTipMsg(getString(R.string.home_manager_invalid_home_name));
            return;
        }

        if (name.length() > 0 && TextUtils.isEmpty(name.trim())) {
            return;
        }
        String newNickName = name.trim();
        String oldNickName = mHomeName;
        // Cuts the old name to MAX_LENGTH so it matches what the filtered dialog could show.
        // Example: old name of 12 characters, dialog prefilled with its first 10, user confirms
        // unchanged: both sides are those 10 characters, so no request is sent.
        if (mHomeName.length() > MAX_LENGTH) {
            oldNickName = mHomeName.substring(0, MAX_LENGTH);
        }
        // An unchanged name returns here without a spinner or a server call.
        if (oldNickName.equals(newNickName)) {
            return;
        }
        showLoading();
        mPresenter.modifyHomeName(mHomeId, newNickName);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.cl_content) {
            // Tapping a row opens that member's details. Whether the current user is an admin is
            // read from mMemberList, not from the cache.
            String selfUserId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
            HomeUser homeUser = mMemberList.get(position);
            String userId = homeUser.getUserId();
            boolean isSelf = TextUtils.equals(userId,selfUserId);//是不是自己
            boolean isSelfAdmin = false;//自己是不是管理员(创建者)
            for (HomeUser user : mMemberList) {
                if (StringUtil.equals(selfUserId, user.getUserId())) {
                    if (user.isAdmin()) {
                        isSelfAdmin = true;
                        break;
                    }
                }
            }

            // An admin tapping their own row stays on this screen; every other tap opens
            // OthersFragment.
            if (isSelfAdmin && isSelf) {
                return;
            }

            // Stops the fragment switch when the fragment is no longer attached to an activity.
            if (getActivity() == null) return;
            getActivityAsFragmentActivity().showHideFragment(OthersFragment.newInstance(homeUser, isSelf, isSelfAdmin, mHomeId));
        } else if (viewId == R.id.tv_delete) {
            // Only asks for confirmation here; the member id is read inside
            // showDeleteMemberDialog.
            showDeleteMemberDialog(position);
        }
    }
}
