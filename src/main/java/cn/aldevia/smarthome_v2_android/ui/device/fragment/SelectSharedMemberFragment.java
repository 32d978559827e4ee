/*
 * Lets the user pick family members to share a device with, asks the presenter to grant them
 * access, and returns the chosen members to the target fragment. newInstance packs the home id,
 * device id and user list into the arguments, and initView reads them back, fills the adapter and
 * wires up the toolbar. Saving with nothing checked just closes the screen. Otherwise
 * addDeviceAuthorites turns the checked positions into user ids and calls the presenter. The
 * success callback in ShareDeviceViewImpl then sends the checked users back as JSON through the
 * target fragment's onActivityResult.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.SharedMemberAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectSharedMemberFragment extends BaseFragment<DevicePresenter> {

    /**
     * These are argument keys, and USERS is also the extra key under which callBackData returns
     * the JSON result.
     */
    public static final String USERS = "users";
    public static final String HOME_ID = "home_id";
    public static final String DEVICE_ID = "device_id";

    @BindView(R.id.rv_members)
    RecyclerView mRvMembers;

    @BindView(R.id.layout_empty_view)
    CommonEmptyView mEmptyView;

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolbar;

    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    private SharedMemberAdapter mAdapter;

    /**
     * This is filled only after the presenter reports success, and holds exactly the checked users
     * that are sent back.
     */
    private ArrayList<HomeUser> mTargetUsers;

    private String mHomeId;

    private String mDeviceId;

    public static SelectSharedMemberFragment newInstance(String homeId, String deviceId, ArrayList<HomeUser> users) {
        SelectSharedMemberFragment fragment = new SelectSharedMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(USERS, users);
        bundle.putString(HOME_ID, homeId);
        bundle.putString(DEVICE_ID, deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_member;
    }

    @Override
    protected DevicePresenter createPresenter() {
        ShareDeviceViewImpl shareDeviceView = new ShareDeviceViewImpl();
        return new DevicePresenter(shareDeviceView);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        // The list may be null. It is handed to the adapter as it is, and the empty check at the
        // end of initView decides what is shown.
        List<HomeUser> users = (ArrayList<HomeUser>) getArguments().getSerializable(USERS);
        mHomeId = getArguments().getString(HOME_ID);
        mDeviceId = getArguments().getString(DEVICE_ID);
        mToolbar.setCenterText(getString(R.string.device_share));
        mToolbar.setRightItemText(getString(R.string.save));
        mTvNotice.setText(R.string.device_share_select_member);
        mRvMembers.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SharedMemberAdapter(users);
        mRvMembers.setAdapter(mAdapter);

        mToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positions index into the same users list that was given to the adapter, so
                // addDeviceAuthorites can look them up directly.
                List<Integer> mSelectPos = mAdapter.getCheckedItems();
                if (mSelectPos.size() == 0) {
                    finishFragment();
                } else {
                    addDeviceAuthorites(users, mSelectPos);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Integer.MAX_VALUE serves only as the key that registers this state here and selects it
        // below.
        mEmptyView.addState(Integer.MAX_VALUE, CommonEmptyView.State.createNormalActionState(getActivity(), R.string.device_share_no_member, R.string.device_share_no_member_tip, 0, R.drawable.img_no_member));
        // For a null or empty list, the list and notice are hidden, the empty state is shown, and
        // the save item is hidden so its click handler cannot run against no data.
        if (users == null || users.isEmpty()) {
            mRvMembers.setVisibility(View.GONE);
            mTvNotice.setVisibility(View.GONE);
            mEmptyView.changedState(Integer.MAX_VALUE).setVisibility(View.VISIBLE);
            mToolbar.setRightItemVisibility(false);
        }
    }

    private class ShareDeviceViewImpl extends DeviceContract.ViewImpl {

        public ShareDeviceViewImpl() {
            super(SelectSharedMemberFragment.this);
        }

        @Override
        public void shareDevice4MultiUsers(String result) {
            hideLoading();
            // The data and checked positions are read from the adapter again when the response
            // arrives, not taken from the request.
            callBackData(mAdapter.getData(), mAdapter.getCheckedItems());
        }

        @Override
        public void onFailed(int id, String msg) {
            hideLoading();
            // Only the loading indicator is cleared; the screen stays open so the user can save
            // again.
            showTipMsg("修改设备权限失败");
        }
    }

    /**
     * For users A, B, C and checked positions [0, 2], the ids of A and C are sent. The last
     * presenter argument is passed as null.
     */
    private void addDeviceAuthorites(List<HomeUser> users, List<Integer> positions) {
        List<HomeUser> addUsers = new ArrayList<>();
        for (int position : positions) {
            addUsers.add(users.get(position));
        }

        List<String> addDeviceUsers = new ArrayList<>();
        for (HomeUser item : addUsers) {
            addDeviceUsers.add(item.getUserId());
        }

        showLoading();
        mPresenter.shareDevice4MultiUsers(mHomeId, mDeviceId, addDeviceUsers, null);
    }

    private void callBackData(List<HomeUser> users, List<Integer> positions) {
        mTargetUsers = new ArrayList<>();
        for (int position : positions) {
            mTargetUsers.add(users.get(position));
        }
        // Without a target fragment the result is not delivered and the screen stays open,
        // although mTargetUsers is still filled.
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            String userStr = JSONHelper.toJson(mTargetUsers);
            intent.putExtra(USERS, userStr);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            finishFragment();
        }
    }
}
