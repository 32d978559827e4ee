/*
 * Lists the sub-devices of one gateway, with pull-to-refresh and a toolbar action that opens
 * ExitSubDeviceFragment for that gateway. initView reads the gateway id, sets up the toolbar, the
 * empty-view states and the list, and then calls onRefresh for the first load. onRefresh asks the
 * presenter for the gateway's sub-devices in the current home. The ViewImpl callbacks stop the
 * spinner and switch between the list and one of the two empty states. The right toolbar item is
 * shown only after a non-empty result.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.SubDeviceNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SubDeviceListFragment extends BaseFragment<DevicePresenter> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;

    @BindView(R.id.srl_add_sub_device)
    SwipeRefreshLayout mSrlRefresh;

    @BindView(R.id.rv_add_sub_device)
    RecyclerView mRvSubDevice;

    @BindView(R.id.layout_empty_view)
    CommonEmptyView mEmptyView;

    /**
     * After initRecycleView this refers to the same object as mSubDeviceAdapter; results are
     * pushed into it with setNewData.
     */
    private BaseMultiItemSelectQuickAdapter adapter;
    /**
     * It is created when the field is initialised, so it already exists when createPresenter
     * passes it to the presenter.
     */
    private ViewImpl mViewImpl = new ViewImpl();
    private SubDeviceNewAdapter mSubDeviceAdapter;
    private String mGatewayId;

    public static SubDeviceListFragment newInstance(String gatewayId) {
        SubDeviceListFragment fragment = new SubDeviceListFragment();
        Bundle arg = new Bundle();
        // This key must match the string that initView reads back.
        arg.putString("KEY_GATEWAY_ID", gatewayId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_device_list;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(mViewImpl);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        mGatewayId = getArguments().getString("KEY_GATEWAY_ID");
        initToolBar();
        initEmptyView();
        initRecycleView();
        // The first load runs last, so the toolbar, empty states and adapter are all in place
        // before any callback can touch them.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        String homeId = SmartHomeCommonUtil.getHomeId();
        // If there is no presenter or no home id, no request is sent and the spinner is stopped so
        // it does not keep spinning.
        if (mPresenter != null && !TextUtils.isEmpty(homeId)) {
            mPresenter.getSubDevicesByGateway(null, homeId, mGatewayId);
        } else {
            mSrlRefresh.setRefreshing(false);
        }
    }

    private class ViewImpl extends DeviceContract.ViewImpl {

        public ViewImpl() {
            super(SubDeviceListFragment.this);
        }

        @Override
        public void getSubDevicesByGateway(String productId, List<SHBaseDevice> shBaseDeviceList) {
            mSrlRefresh.setRefreshing(false);
            // The list is expected to be non-null. An empty list selects the no-sub-devices state
            // and hides the exit action.
            if (shBaseDeviceList.isEmpty()) {
                mEmptyView.changedState(2147483645);
                mEmptyView.setVisibility(View.VISIBLE);
                mRvSubDevice.setVisibility(View.GONE);
                mToolBar.setRightItemVisibility(false);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mRvSubDevice.setVisibility(View.VISIBLE);
                adapter.setNewData(shBaseDeviceList);
                mToolBar.setRightItemVisibility(true);
            }
        }

        @Override
        public void onFailed(int id, String message) {
            mSrlRefresh.setRefreshing(false);
            mEmptyView.setVisibility(View.VISIBLE);
            // Failure selects the reload state. The right toolbar item keeps whatever visibility
            // it had before.
            mEmptyView.changedState(2147483644);
            mRvSubDevice.setVisibility(View.GONE);
            showTipMsg(message);
        }
    }


    private void initToolBar() {
        mToolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // It stays hidden until getSubDevicesByGateway delivers a non-empty list.
        mToolBar.setRightItemVisibility(false);
        mToolBar.setRightItemText(R.string.device_exit_network);
        mToolBar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityAsFragmentActivity().showHideFragment(ExitSubDeviceFragment.newInstance(mGatewayId));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initEmptyView() {
        // 2147483645: no sub devices, 2147483644: loading failed
        mEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(), R.string.device_gateway_no_sub_devices, R.drawable.ic_room_no_device))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(getActivity(), 0, R.string.reload, R.drawable.ic_load_failed))
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int viewType, int state) {
                        // A click on either empty state requests the list again. Unlike onRefresh,
                        // this does not check the presenter or the home id first.
                        String homeId = SmartHomeCommonUtil.getHomeId();
                        mPresenter.getSubDevicesByGateway(null, homeId, mGatewayId);
                    }
                });
    }

    private void initRecycleView() {
        mSubDeviceAdapter = new SubDeviceNewAdapter();
        mSubDeviceAdapter.setEnableAction(false);
        adapter = mSubDeviceAdapter;
        mRvSubDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSubDevice.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.color_E9E9E9)
                        .build()
        );
        mRvSubDevice.setAdapter(adapter);
        // The fragment itself is the refresh listener, so a pull runs the same onRefresh as the
        // first load.
        mSrlRefresh.setOnRefreshListener(this);
    }
}
