/*
 * Shows the sub-devices attached to one gateway and lets the user pick one and send it a command
 * to leave the gateway's network. newInstance stores the gateway id in the arguments, and initView
 * reads it back, sets up the toolbar, empty view and list, then runs the first load through
 * onRefresh. DevicePresenter gets the inner ViewImpl, and its callbacks switch between the list
 * and the empty view. The confirm button takes the first checked row, looks up the gateway in the
 * device cache and sends the exit command. On success the activity closes, and an
 * "updateDeviceList" event is posted 1500 ms later.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.SubDeviceNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 从网关退出子设备
 */

public class ExitSubDeviceFragment extends BaseFragment<DevicePresenter> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;

    @BindView(R.id.srl_add_sub_device)
    SwipeRefreshLayout mSrlRefresh;

    @BindView(R.id.rv_add_sub_device)
    RecyclerView mRvSubDevice;

    @BindView(R.id.layout_empty_view)
    CommonEmptyView mEmptyView;

    /**
     * After initRecycleView this points to the same object as mSubDeviceAdapter. It is typed as
     * the base adapter for getCheckedFirstSingleItem and setNewData, and it is null before
     * initRecycleView runs.
     */
    private BaseMultiItemSelectQuickAdapter adapter;
    private SubDeviceNewAdapter mSubDeviceAdapter;

    /**
     * Read from the arguments in initView; it stays null if the fragment was created without
     * arguments.
     */
    private String mGatewayId;
    /**
     * Created when the field is set, so it exists before createPresenter hands it to
     * DevicePresenter.
     */
    private ViewImpl mViewImpl = new ViewImpl();

    public static ExitSubDeviceFragment newInstance(String gatewayId) {
        ExitSubDeviceFragment subDeviceFragment = new ExitSubDeviceFragment();
        Bundle arg = new Bundle();
        // initView reads this same key back; it must match there.
        arg.putString("KEY_GATEWAY_ID", gatewayId);
        subDeviceFragment.setArguments(arg);
        return subDeviceFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_sub_device;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(mViewImpl);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Without arguments nothing below runs, so the toolbar, empty view and list are left
        // unconfigured and nothing is loaded.
        if (getArguments() == null) {
            return;
        }
        mGatewayId = getArguments().getString("KEY_GATEWAY_ID");
        initToolBar();
        initEmptyView();
        initRecycleView();
        // The first load reuses the pull-to-refresh path, so the same guards apply.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        String homeId = SmartHomeCommonUtil.getHomeId();
        // Stopping the spinner here keeps a pull-to-refresh from spinning forever when no request
        // can be sent.
        if (mPresenter == null || TextUtils.isEmpty(homeId)) {
            mSrlRefresh.setRefreshing(false);
            return;
        }
        // The product id is passed as null, and the result arrives in
        // ViewImpl.getSubDevicesByGateway or ViewImpl.onFailed.
        mPresenter.getSubDevicesByGateway(null, homeId, mGatewayId);
    }

    private void initToolBar() {
        mToolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mToolBar.setRightItemVisibility(true);
        mToolBar.setRightItemText(R.string.common_confirm);
        mToolBar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first checked row is used; with nothing checked the tap only records
                // the click.
                SHBaseDevice selectDevice = ((SHBaseDevice) adapter.getCheckedFirstSingleItem());
                if (selectDevice != null) {
                    doExitDevice(selectDevice);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initEmptyView() {
        // Two states are registered under these keys, and the presenter callbacks switch to them
        // with changedState using the same numbers, so the keys must stay in step.
        mEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(), R.string.device_gateway_no_sub_devices, R.drawable.ic_room_no_device))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(getActivity(), 0, R.string.reload, R.drawable.ic_load_failed))
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int viewType, int state) {
                        // Retry sends the same request directly, without the home-id and presenter
                        // checks that onRefresh makes.
                        String homeId = SmartHomeCommonUtil.getHomeId();
                        mPresenter.getSubDevicesByGateway(null, homeId, mGatewayId);
                    }
                });
    }

    private void initRecycleView() {
        mSubDeviceAdapter = new SubDeviceNewAdapter();
        mSubDeviceAdapter.setEnableNext(false);
        adapter = mSubDeviceAdapter;
        mRvSubDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSubDevice.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_E9E9E9).build());
        mRvSubDevice.setAdapter(adapter);
        // Pull-to-refresh calls this fragment's onRefresh.
        mSrlRefresh.setOnRefreshListener(this);

    }

    /**
     * Gets the presenter's results for the list request and the exit command, and updates this
     * fragment's views.
     */
    private class ViewImpl extends DeviceContract.ViewImpl {
        public ViewImpl() {
            super(ExitSubDeviceFragment.this);
        }

        @Override
        public void getSubDevicesByGateway(String productId, List<SHBaseDevice> data) {
            mSrlRefresh.setRefreshing(false);
            // An empty result still replaces the adapter data, so rows from an earlier load do not
            // stay behind the no-sub-devices state.
            if (data.isEmpty()) {
                adapter.setNewData(data);
                mEmptyView.changedState(2147483645);
                mEmptyView.setVisibility(View.VISIBLE);
                mRvSubDevice.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mRvSubDevice.setVisibility(View.VISIBLE);
                adapter.setNewData(data);
            }
        }

        @Override
        public void onFailed(int status, String error) {
            // Any failure stops the spinner and shows the reload state, which retries through the
            // empty view's click listener.
            mSrlRefresh.setRefreshing(false);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.changedState(2147483644);
            mRvSubDevice.setVisibility(View.GONE);
            showTipMsg(error);
        }

        @Override
        public void sendSubDeviceExitNetworkResult(Result<Boolean> result) {
            // Pairs with showLoading in doExitDevice.
            hideLoading();
            if (result.isSuccess()) {
                showTipMsg(CommonUtil.getString(R.string.device_exit_network_send_command_success));
                // The host activity is closed first, and the event is posted on the app's UI
                // handler 1500 ms later, so the "updateDeviceList" subscribers reload after this
                // screen is gone.
                finishActivity();
                BaseApplication.getInstance().getUiHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
                    }
                }, 1500);
            } else {
                // On failure the server message is shown and the screen stays open, so the user
                // can try again.
                showTipMsg(result.msg);
            }
        }
    }

    private void doExitDevice(SHBaseDevice device) {
        // The gateway must already be in the device cache; an id that is not cached, or a null id,
        // leads to the else branch.
        SHBaseDevice gatewayDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceDataByKey(mGatewayId);
        if (gatewayDevice != null) {
            showLoading();
            getPresenter().sendSubDeviceExitNetwork(gatewayDevice, device);
        } else {
            // No command is sent and no loading indicator is shown in this case.
            showTipMsg("网关不存在，无法处理");
        }
    }

}
