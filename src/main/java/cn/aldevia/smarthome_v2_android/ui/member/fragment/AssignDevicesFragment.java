/*
 * Lets the user pick which devices of a home a member may use. Arguments supply the mode, the
 * member id, the ids already assigned and the home id. Devices come from the device cache when the
 * home is the current one and that cache is not empty; otherwise they are loaded through
 * MemberPresenter.getTargetHomeDevices. In invite mode, the right toolbar button opens
 * InviteByCodeFragment with the checked ids. In member mode, it sends the checked devices as "RW"
 * rights through modifyDeviceAuthorities, and on success it returns RESULT_OK to the target
 * fragment and closes. A second path, through HomeLinkViewImpl, counts bind results for external
 * devices and then sends rights for the ids those binds returned.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToast;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;
import cn.aldevia.smarthome_v2_android.ui.homelink.contract.HomeLinkContract;
import cn.aldevia.smarthome_v2_android.ui.homelink.presenter.HomeLinkPresenter;
import cn.aldevia.smarthome_v2_android.ui.member.adapter.AssignDevicesMultiSelectedNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.member.contract.MemberContract;
import cn.aldevia.smarthome_v2_android.ui.member.model.SHDeviceAuthority;
import cn.aldevia.smarthome_v2_android.ui.member.presenter.MemberPresenter;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AssignDevicesFragment extends BaseFragment<MemberPresenter> {
    private static final String FROM = "from";
    /**
     * Only FROM_INVITE leads to the invite screen; any other mode value, FROM_MEMBER included,
     * takes the saving path.
     */
    public static final int FROM_INVITE = 0;
    public static final int FROM_MEMBER = 1;
    private static final String DEVICE_IDS = "DEVICE_IDS";
    private static final String USER_ID = "USER_ID";

    private String mUserId;
    private int mFrom;
    private String mHomeId;

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    CommonEmptyView mEmptyView;
    private AssignDevicesMultiSelectedNewAdapter mDevicesAdapter;
    /**
     * Ids already assigned, handed to the adapter's setExistDeviceIdList; null when the arguments
     * did not include them.
     */
    private ArrayList<String> mDevIds;
    private HomeLinkPresenter mHomeLinkPresenter;
    private List<String> mExtDeviceIds;
    /**
     * Number of bind results still awaited; each result lowers it by one.
     */
    private int mNeedBindCount;

    public static AssignDevicesFragment newInstance(int from, String userId, ArrayList<String> devIds, String homeId) {
        AssignDevicesFragment fragment = new AssignDevicesFragment();
        Bundle args = new Bundle();
        args.putInt(FROM, from);
        // The home id key is written and read as the literal "homeId", not as a constant like the
        // other keys.
        args.putString("homeId", homeId);
        args.putString(USER_ID, userId);
        args.putStringArrayList(DEVICE_IDS, devIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assign_devices;
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(new MemberViewImpl());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults, so mFrom is 0, which equals
        // FROM_INVITE, and the ids are null.
        if (getArguments() != null) {
            mFrom = getArguments().getInt(FROM);
            mDevIds = getArguments().getStringArrayList(DEVICE_IDS);
            mUserId = getArguments().getString(USER_ID);
            mHomeId = getArguments().getString("homeId");
        }

        mHomeLinkPresenter = new HomeLinkPresenter(new HomeLinkViewImpl());

        List<SHBaseDevice> devices = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceListData();
        // The cache is used only when it belongs to this home and has devices. Otherwise loading
        // is shown, and it is hidden again in the getTargetHomeDevices or onFailed callback.
        if (HomeCacheManager.getInstance().getHomeCacheHelper().isCurrentHome(mHomeId) && devices != null && !devices.isEmpty()) {
            initView(devices);
        } else {
            showLoading();
            getPresenter().getTargetHomeDevices(mHomeId);
        }
    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.toolbar_right_item) {
            if (mFrom == FROM_INVITE) {
                getActivityAsFragmentActivity().showHideFragment(InviteByCodeFragment.newInstance(getDeviceIds(), mHomeId));
            } else {
                // true means a save request was sent, and the screen stays open until the success
                // callback closes it; false closes the screen at once without saving.
                if (shareDevices()) {
                } else {
                    finishFragment();
                }
            }
        }
    }

    private boolean shareDevices() {
        // Nothing is sent without a target fragment, because the success callback hands its result
        // to that fragment.
        if (getTargetFragment() == null) return false;
        List<String> devIds = getDeviceIds();
        boolean isHandle = false;
        // Both the home id and the user id are required. If either is empty, the method returns
        // false and the screen closes. If no devices are checked, an empty list is still sent.
        if (!StringUtil.isEmpty(mHomeId) && !StringUtil.isEmpty(mUserId)) {
            List<SHDeviceAuthority> authorities = new ArrayList<>();
            for (String id : devIds) {
                SHDeviceAuthority authority = new SHDeviceAuthority(id, "RW");
                authorities.add(authority);
            }
            showLoading();
            getPresenter().modifyDeviceAuthorities(mHomeId, mUserId, false, authorities);
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * Reached either directly from cached devices or from the getTargetHomeDevices callback after
     * a network load.
     */
    private void initView(List<SHBaseDevice> devices) {
        mEmptyView.setEmptyImage(R.drawable.img_medium_n).setEmptyText(R.string.home_mananger_has_no_devices).setActionVisibility(View.GONE).setLargetActionVisibility(View.GONE);

        mDevicesAdapter = new AssignDevicesMultiSelectedNewAdapter(getActivity());
        mDevicesAdapter.setNewData(devices);
        mDevicesAdapter.setExistDeviceIdList(mDevIds);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mDevicesAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        // A null or empty list hides the RecyclerView and shows the empty view in its place.
        if (CommonUtil.isCollectionEmpty(devices)) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }

        mToolbar.setCenterText(R.string.member_manager_select_devices_title);
        mToolbar.setRightItemVisibility(true);
        // The right item text changes only in invite mode; in member mode it keeps the layout's
        // text.
        if (mFrom == FROM_INVITE) {
            mToolbar.setRightItemText(R.string.next_step);
        }
    }

    /**
     * Returns an empty list if the adapter has not been built yet, for example when the right
     * button is pressed while devices are still loading.
     */
    private ArrayList<String> getDeviceIds() {
        ArrayList<String> deviceIds = new ArrayList<>();
        if (mDevicesAdapter != null) {
            List<SHBaseDevice> list = mDevicesAdapter.getCheckedItems();
            for (SHBaseDevice device : list) {
                deviceIds.add(device.getDeviceId());
            }
        }
        return deviceIds;
    }

    private List<String> getBindDeviceIds(List<String> list) {
        ArrayList<String> deviceIds = new ArrayList<>();
        for (String deviceId : list) {
            SHExtDevice extDevice = HomeCacheManager.getInstance().getHomeCacheHelper().getExtraDevice(deviceId);
            if (extDevice != null && !TextUtils.isEmpty(extDevice.getExtDeviceId())) {
                deviceIds.add(deviceId);
            }
        }
        return deviceIds;
    }


    private class MemberViewImpl extends MemberContract.ViewImpl {

        public MemberViewImpl() {
            super(AssignDevicesFragment.this);
        }

        /**
         * On a successful save: hide loading, show a toast, send RESULT_OK with an empty Intent to
         * the target fragment, then close.
         */
        @Override
        public void modifyDeviceAuthorities(String data) {
            hideLoading();
            CustomerToast.getInstance(getContext()).showShortToast(R.string.assign_device_save_success);
            Intent intent = new Intent();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            finishFragment();
        }

        @Override
        public void getTargetHomeDevices(List<SHBaseDevice> devices) {
            hideLoading();
            initView(devices);
        }

        /**
         * Any failure hides loading and shows the message, and the screen stays open so the user
         * can try again.
         */
        @Override
        public void onFailed(int errorCode, String errorMsg) {
            hideLoading();
            showTipMsg(errorMsg);
        }
    }

    private class HomeLinkViewImpl extends HomeLinkContract.ViewImpl {

        public HomeLinkViewImpl() {
            super(AssignDevicesFragment.this);
        }

        @Override
        public void bindExtDevice2XlinkPlatformResult(boolean isSuccess, String extDeviceId, String errorMsg) {
            // Success and failure both lower the counter, and the final step runs only when it
            // reaches zero. If that last result is a success, rights are sent only for the ids
            // collected from successful binds. For example, with 3 binds of which 1 fails, a
            // successful third result sends 2 ids. If the last result is a failure, a tip is shown
            // and loading is hidden.
            if (isSuccess) {
                mNeedBindCount--;
                mExtDeviceIds.add(extDeviceId);
                if (mNeedBindCount == 0) {
                    //绑定完成
                    List<String> devIds = new ArrayList<>(mExtDeviceIds);
                    List<SHDeviceAuthority> authorities = new ArrayList<>(devIds.size());
                    for (String devId : devIds) {
                        authorities.add(new SHDeviceAuthority(devId, "RW"));
                    }
                    // This path uses the current home id from the cache, not mHomeId from the
                    // arguments.
                    String homeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
                    getPresenter().modifyDeviceAuthorities(homeId, mUserId, false, authorities);
                }
            } else {
                mNeedBindCount--;
                if (mNeedBindCount == 0) {
                    showTipMsg("分享失败");
                    hideLoading();
                }
            }
        }
    }

}
