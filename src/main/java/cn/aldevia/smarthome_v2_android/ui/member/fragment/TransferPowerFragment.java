/*
 * Lets the user pick one member of a home and hand the admin role to that member. newInstance
 * packs the home id, a user id and the member list into the arguments, and initView reads them and
 * fills the adapter and list. Tapping save sends managerChange through the MemberPresenter. On
 * success, MemberViewImpl rebinds the cached devices to the new admin (HomeLink configuration
 * only), posts a sticky TransferAdminEvent and closes the fragment. mTargetUserId and
 * mTargetUserName are set when save is tapped and read in that success callback, so the tap must
 * come first.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.event.TransferAdminEvent;
import cn.aldevia.smarthome_v2_android.ui.homelink.contract.HomeLinkContract;
import cn.aldevia.smarthome_v2_android.ui.homelink.presenter.HomeLinkPresenter;
import cn.aldevia.smarthome_v2_android.ui.member.adapter.TransferPowerNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.member.contract.MemberContract;
import cn.aldevia.smarthome_v2_android.ui.member.presenter.MemberPresenter;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TransferPowerFragment extends BaseFragment<MemberPresenter> {

    private static final String HOME_ID = "homeId";

    private static final String USER_ID = "userId";

    private static final String USER_LIST = "USER_LIST";

    private String mTargetUserId;

    private String mTargetUserName;

    private String mHomeId;

    private List<HomeUser> mMemberList;

    private TransferPowerNewAdapter mPowerAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_transfer_power_save)
    CommonIconButton btnSave;

    private HomeLinkPresenter mHomeLinkPresenter;

    /**
     * The member list is taken as an ArrayList so it can go into the Bundle as a Serializable and
     * be cast back to ArrayList in initView.
     */
    public static TransferPowerFragment newInstance(String homeId, String userId, ArrayList<HomeUser> mUsers) {
        TransferPowerFragment fragment = new TransferPowerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HOME_ID, homeId);
        bundle.putString(USER_ID, userId);
        bundle.putSerializable(USER_LIST, mUsers);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_power;
    }


    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(new MemberViewImpl());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments initView returns early, and the home id, member list and adapter all
        // stay null.
        if (getArguments() == null) {
            return;
        }
        mHomeId = getArguments().getString(HOME_ID);
        getArguments().getString(USER_ID);
        mMemberList = (ArrayList<HomeUser>) getArguments().getSerializable(USER_LIST);
        mPowerAdapter = new TransferPowerNewAdapter();
        // The adapter and mMemberList get the same list, so a position the adapter reports is also
        // a valid index into mMemberList.
        mPowerAdapter.setNewData(mMemberList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mPowerAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
    }

    @OnClick({R.id.toolbar_left_item, R.id.btn_transfer_power_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_transfer_power_save:
                // getCheckedItem gives -1 when nothing is selected; otherwise a position such as 2
                // picks the third entry of mMemberList.
                int index = mPowerAdapter.getCheckedItem();
                if (index == -1) {
                    showTipMsg(getString(R.string.authority_transfer_selected_no_one));
                } else {
                    showLoading();
                    HomeUser user = mMemberList.get(index);
                    mTargetUserId = user.getUserId();
                    // The display name is built from the nickname and phone and kept for the event
                    // posted after the server accepts the change.
                    mTargetUserName = CommonUtil.getUserNickName(user.getNickname(), user.getPhone());
                    // The loading indicator stays up until MemberViewImpl hides it in onFailed or
                    // managerChange.
                    mPresenter.managerChange(mHomeId, mTargetUserId);
                }
                break;
            case R.id.toolbar_left_item:
                finishFragment();
                break;
            default:
                break;
        }
    }

    private void transferDevicePower(String targetUserId) {
        // The binding call takes a list of users, so the single target user is wrapped in a list
        // of capacity one.
        List<String> userIds = new ArrayList<>(1);
        userIds.add(targetUserId);
        // The device ids are the keys of the device cache, and every one of them is rebound.
        Collection<String> devIds = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCloneKeySet();
        // binds every cached device to the target user on the HomeLink platform
        if (SmartHomeApplication.getSmartHomeConfig().isAliHomeLink()) {
            // With no cached devices the method returns before any HomeLink presenter is created.
            if (devIds.size() <= 0) {
                return;
            }
            // The HomeLink presenter is created on first use and reused on later calls.
            if (mHomeLinkPresenter == null) {
                mHomeLinkPresenter = new HomeLinkPresenter(new HomeLinkViewImpl());
            }
            for (String devId : devIds) {
                // One request goes out per device, and each result lands separately in
                // HomeLinkViewImpl.
                mHomeLinkPresenter.bindExtDevice2XlinkPlatform(userIds, devId, 1);
            }
        }
    }

    /**
     * Receives the MemberPresenter's results for this fragment.
     */
    private class MemberViewImpl extends MemberContract.ViewImpl {

        public MemberViewImpl() {
            super(TransferPowerFragment.this);
        }

        @Override
        public void onFailed(int errCode, String errMessage) {
            // The base handling runs first; then the loading indicator is hidden and the server's
            // message is shown, and the fragment stays open.
            super.onFailed(errCode, errMessage);
            TransferPowerFragment.this.hideLoading();
            TransferPowerFragment.this.showTipMsg(errMessage);
        }

        @Override
        public void managerChange(String data) {
            // The devices are rebound only once the server has accepted the admin change.
            transferDevicePower(mTargetUserId);
            // The current user is the one giving up the admin role and becomes the sender in the
            // event.
            HomeUser user = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUser();
            String homeId = "";
            String homeName = "";
            SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
            if (home != null) {
                homeId = home.getId();
            }
            // The home name is read only when the home and its id are both non-null. For a home
            // whose getId returns null, homeId becomes null and homeName stays empty.
            if (home != null && homeId != null) {
                homeName = home.getName();
            }
            // With no current user no event is posted, but the fragment still closes below.
            if (user != null) {
                TransferAdminEvent stickyEvent = new TransferAdminEvent();
                stickyEvent.fromId = user.getUserId();
                stickyEvent.fromName = CommonUtil.getUserNickName(user.getNickname(), user.getPhone());
                stickyEvent.homeId = homeId;
                stickyEvent.homeName = homeName;
                stickyEvent.userId = mTargetUserId;
                stickyEvent.userName = mTargetUserName;
                stickyEvent.alreadyRefreshHome = false;
                // A sticky post keeps the latest event, so subscribers that register later still
                // receive it.
                EventBus.getDefault().postSticky(stickyEvent);
            }

            TransferPowerFragment.this.hideLoading();
            TransferPowerFragment.this.finishFragment();
        }
    }


    /**
     * Receives each device-binding result. The fragment may already be closed by then, since
     * managerChange finishes it right after starting the requests.
     */
    private class HomeLinkViewImpl extends HomeLinkContract.ViewImpl {

        public HomeLinkViewImpl() {
            super(TransferPowerFragment.this);
        }

        @Override
        public void bindExtDevice2XlinkPlatformResult(boolean isSuccess, String clientId, String errorMsg) {
            // Each result hides loading, and only a failed binding shows its error message.
            TransferPowerFragment.this.hideLoading();
            if (!isSuccess) {
                TransferPowerFragment.this.showTipMsg(errorMsg);
            }
        }
    }
}
