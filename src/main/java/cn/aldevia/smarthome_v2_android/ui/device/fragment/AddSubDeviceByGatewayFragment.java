/*
 * Shows the sub-devices a gateway reports for one product and lets the user add one of them.
 * initView reads the product id, gateway id and scanned device from the arguments, builds the
 * toolbar, list and empty view for the current home mode, and then calls onRefresh, which asks
 * DevicePresenter for the gateway's sub-devices. The results come back through the inner ViewImpl.
 * In install mode the list uses an install-card adapter, the toolbar's next-step button picks the
 * device, and AssistantDevicePointInstallPresenterImpl binds it, reporting through
 * AssistantViewImpl. Otherwise tapping a row adds the device through the gateway and opens room
 * assignment. Changes to the cached device properties, home-device-change events and
 * network-config-success events update the list or start a gateway scan.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.cache.ICacheDataRecordHandler;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.DevicePropertiesCacheHelper;
import cn.aldevia.cache.device.DevicePropertiesCacheManager;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.AbsDeviceCardAdapter;
import cn.aldevia.smarthome_v2_android.base.AbsDeviceCardClickListener;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.event.HomeDeviceChangeEvent;
import cn.aldevia.smarthome_v2_android.event.NetworkConfigSuccessEvent;
import cn.aldevia.smarthome_v2_android.ui.assistant.adapter.AssistantScanInstallDeviceAdapter;
import cn.aldevia.smarthome_v2_android.ui.assistant.contact.AssistantDevicePointInstallContact;
import cn.aldevia.smarthome_v2_android.ui.assistant.presenter.AssistantDevicePointInstallPresenterImpl;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.SubDeviceNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DeviceListPresenter;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.aliyun.alink.linksdk.tmp.utils.GsonUtils;
import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnItemClickListener for row taps in the non-install adapter and OnRefreshListener for
 * pull-to-refresh on mSrlRefresh.
 */
public class AddSubDeviceByGatewayFragment extends BaseFragment<DevicePresenter> implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar)
    CustomerToolBar mToolBar;
    @BindView(R.id.ev_empty)
    CommonEmptyView mEmptyView;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_sub_device)
    RecyclerView mRvSubDevice;
    @BindView(R.id.tv_add_device_tip)
    TextView mTvAddDeviceTip;
    @BindView(R.id.tv_wifi_config)
    TextView mTvWifiConfig;


    /**
     * The next three fields are filled from the arguments in initView; they stay null if the
     * fragment was created without arguments.
     */
    private String mProductId;
    private String mGatewayId;
    private ScanDevice scanDevice;
    /**
     * Device whose gateway add request is pending; ViewImpl.addDeviceByGateway reads its product
     * and device ids once the request succeeds.
     */
    private SHBaseDevice mDevice;
    /**
     * Holds whichever adapter initRecycleView chose; initObservers, findTargetDeviceIndex and the
     * next-step button all use it through this field.
     */
    private BaseMultiItemSelectQuickAdapter adapter;
    private SubDeviceNewAdapter mSubDeviceAdapter;
    /**
     * Created lazily on the first install-mode add and then reused.
     */
    private AssistantDevicePointInstallPresenterImpl installPresenter;
    /**
     * Created only in install mode; InstallDeviceCardClickListener, which uses it, is also
     * attached only in that mode.
     */
    private DeviceListPresenter deviceListPresenter;
    private AssistantScanInstallDeviceAdapter scanInstallDeviceAdapter;

    /**
     * The argument keys must match the ones initView reads; scanDevice may be null, and
     * doAddDevice then sends a null install point id.
     */
    public static AddSubDeviceByGatewayFragment newInstance(String productId, String gatewayId, ScanDevice scanDevice) {
        AddSubDeviceByGatewayFragment fragment = new AddSubDeviceByGatewayFragment();
        Bundle args = new Bundle();
        args.putString("KEY_PRODUCT_ID", productId);
        args.putString("KEY_GATEWAY_ID", gatewayId);
        args.putSerializable("KEY_DEVICE", scanDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_sub_device;
    }

    @Override
    protected DevicePresenter createPresenter() {
        // Results of this presenter arrive in the inner ViewImpl, which updates the list or
        // navigates.
        return new DevicePresenter(new ViewImpl());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Without arguments the method returns before any view setup or loading happens.
        if (getArguments() == null) {
            return;
        }
        mProductId = getArguments().getString("KEY_PRODUCT_ID");
        mGatewayId = getArguments().getString("KEY_GATEWAY_ID");
        scanDevice = (ScanDevice) getArguments().getSerializable("KEY_DEVICE");

        // Needed for the two @Subscribe handlers; onDestroyView balances it with unregister.
        EventBus.getDefault().register(this);
        initToolBar();
        initEmptyView();
        initRecycleView();
        initWifiConfigView();
        // Must run after initRecycleView: it checks the adapter's type, and while the adapter is
        // still null the instanceof test fails and no observer is added.
        initObservers();

        // Initial load of the sub-device list.
        onRefresh();
    }

    /**
     * 初始化缓存数据监听
     */
    private void initObservers() {
        // Only the install-mode adapter reacts to property changes; in the other mode no observer
        // is registered.
        if (!(adapter instanceof AssistantScanInstallDeviceAdapter)) {
            return;
        }
        // The observer is registered against this fragment and runs each time the cached property
        // map changes.
        DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper().observeSourceMap(this, stringXLiveDataMap -> {
            LogUtil.d("12321", "11111");
            DevicePropertiesCacheHelper cacheHelper = DevicePropertiesCacheManager.getInstance().getDevicePropertiesCacheHelper();
            // While hidden, the fragment only stores a "changedRoom" marker with saveEvent. The
            // visible branch consumes that marker after it has updated the rows.
            if (isFragmentVisible()) {
                ICacheDataRecordHandler<String> handler = cacheHelper.getRecordHandler(this);
                // Ids whose values changed, taken from this fragment's record handler; an empty
                // list is used when there is no handler, so both branches below then do nothing.
                Collection<String> devIds = handler != null ? handler.getAllValueChangedKeys() : Collections.emptyList();
                AssistantScanInstallDeviceAdapter installAdapter = (AssistantScanInstallDeviceAdapter) adapter;
                LogUtil.d("12321", "is = " + installAdapter.isEnabledActiveState() + " size = " + devIds.size());
                // When active-state highlighting is on, only the first changed id counts. Example:
                // changes [A, B] with A at row 3 call setActivePosition(3) and return, so B's row
                // is not refreshed. If A is not in the list, the code falls through and refreshes
                // rows one by one.
                if (installAdapter.isEnabledActiveState() && devIds.size() > 0) {
                    String deviceId = devIds.iterator().next();
                    LogUtil.d("12321", "deviceId = " + deviceId);
                    Pair<Integer, SHBaseDevice> pair = findTargetDeviceIndex(deviceId);
                    LogUtil.d("12321", "part = " + pair);
                    if (pair != null) {
                        installAdapter.setActivePosition(pair.first);
                        return;
                    }
                }
                LogUtil.d("12321", "devIds = " + GsonUtils.toJson(devIds));
                // Each changed id that matches a listed device redraws that row; ids not in the
                // list are skipped.
                for (String item : devIds) {
                    Pair<Integer, SHBaseDevice> pair = findTargetDeviceIndex(item);
                    if (pair != null) {
                        adapter.notifyItemChanged(pair.first);
                    }
                }
                // Clears any marker left by an earlier hidden-state update.
                getAndRemoveEventObject("changedRoom");
            } else {
                saveEvent("changedRoom", null);
            }
        });
    }

    /**
     * 查询设备列表中指定设备id所在的位置
     *
     * @param deviceId 数据设备相关的id
     */
    private Pair<Integer, SHBaseDevice> findTargetDeviceIndex(String deviceId) {
        // Linear scan over the adapter data that compares each device's real id with
        // TextUtils.equals, which treats two nulls as equal. It returns the first match or null.
        // Example: for data [X, Y] where Y's real id matches, the result is (1, Y).
        List<SHBaseDevice> devices = adapter.getData();
        for (int i = 0; i < devices.size(); i++) {
            SHBaseDevice dev = devices.get(i);
            String realId = SmartHomeCommonUtil.getRealDeviceId(dev);
            if (TextUtils.equals(realId, deviceId)) {
                return new Pair<>(i, dev);
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reached only through SubDeviceNewAdapter, since this listener is set only in non-install
        // mode; the parameter hides the adapter field.
        SHBaseDevice item = (SHBaseDevice) adapter.getItem(position);
        doAddDevice(item);
    }

    @Override
    public void onRefresh() {
        // With no presenter or an empty home id, only the spinner is stopped. Otherwise the
        // loading shown here is hidden by getSubDevicesByGateway or onFailed in ViewImpl.
        String homeId = SmartHomeCommonUtil.getHomeId();
        if (mPresenter == null || TextUtils.isEmpty(homeId)) {
            mSrlRefresh.setRefreshing(false);
            return;
        }
        showLoading();
        mPresenter.getSubDevicesByGateway(mProductId, homeId, mGatewayId);
    }

    @OnClick(R.id.tv_wifi_config)
    public void onViewClicked(View view) {
        // This button is visible only when initWifiConfigView finds "wifi_config" in the product's
        // attach params.
        startActivity(FragmentLauncherActivity.buildIntent(getActivity(), NetworkConfigPreFragment.newInstance(mProductId)));
    }

    @OnLongClick(R.id.left_item)
    public boolean onViewLongClicked(View view) {
        // Works in debug builds only. It switches to the add-by-SN screen, and returning false
        // leaves the long click unconsumed.
        if (BaseApplication.getInstance().getAppConfig().isDebug()) {
            getActivityAsFragmentActivity().showHideFragment(AddDeviceBySnFragment.newInstance(mProductId, SmartHomeCommonUtil.getHomeId(), scanDevice));
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeDeviceChangedEvent(HomeDeviceChangeEvent event) {
        // Any change to the home's devices reloads the list.
        onRefresh();
    }

    /**
     * 配网成功事件后，添加设备相关操作
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetworkConfigSuccessEvent(NetworkConfigSuccessEvent event) {
        // With no cached current gateway, or an offline one, the code shows an alert that closes
        // the activity when acknowledged, and skips the scan.
        SHBaseDevice gateway = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGateway();
        if (gateway == null || !DeviceUtil.isDeviceOnline(gateway)) {
            DialogUtil.alert(getActivity(), CommonUtil.getString(R.string.network_config_wifi_success_title),
                    "网关不在线，请确保网关在线后在网关详情中下发入网指令使设备添加入网。" + CommonUtil.getString(R.string.network_config_wifi_success_content), false, null,
                    CommonUtil.getString(R.string.i_know), null, new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog dialog) {
                            finishActivity();
                        }
                    }).show();
            return;
        }
        // A separate presenter with the base DeviceContract.ViewImpl, so scan results are not
        // handled by this fragment's overriding ViewImpl.
        DevicePresenter presenter = new DevicePresenter(new DeviceContract.ViewImpl(this));
        presenter.scanNetwork(gateway);

        // The success dialog appears right after the scan starts, without waiting for its result,
        // and closes the activity when acknowledged.
        DialogUtil.alert(getActivity(), R.string.network_config_wifi_success_title, R.string.network_config_wifi_success_content, false, R.string.i_know, new CocoaDialogAction.OnClickListener() {
            @Override
            public void onClick(CocoaDialog dialog) {
                finishActivity();
            }
        }).show();
    }

    private void initToolBar() {
        mToolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes only this fragment.
                finishFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // In install mode the next-step button adds the first checked item and does nothing when
        // none is checked. Otherwise the button is hidden and devices are added by tapping a row.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            mToolBar.setRightItemVisibility(true);
            mToolBar.setRightItemText(R.string.next_step);
            mToolBar.setOnRightItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SHBaseDevice address = (SHBaseDevice) adapter.getCheckedFirstSingleItem();
                    if (address != null) {
                        doAddDevice(address);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mToolBar.setRightItemVisibility(false);
        }
    }

    private void initEmptyView() {
        // Registers the two state keys used later: getSubDevicesByGateway switches to 2147483645
        // for an empty result, and onFailed switches to 2147483644. A click in either state
        // reloads directly, without onRefresh's home id check or loading indicator.
        mEmptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(), R.string.add_device_no_device, R.drawable.ic_room_no_device))
                .addState(2147483644, CommonEmptyView.State.createReloadActionState(getActivity(), 0, R.string.reload, R.drawable.ic_load_failed))
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int viewType, int state) {
                        String homeId = SmartHomeCommonUtil.getHomeId();
                        mPresenter.getSubDevicesByGateway(mProductId, homeId, mGatewayId);
                    }
                });
    }

    private void initRecycleView() {
        // The adapter chosen here decides the add path: install cards go through the next-step
        // button and card controls, the plain list through onItemClick.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            deviceListPresenter = new DeviceListPresenter(new DeviceListContract.ViewImpl(this));
            scanInstallDeviceAdapter = new AssistantScanInstallDeviceAdapter();
            // Whether active-state highlighting is on is derived from the category id configured
            // for mProductId.
            scanInstallDeviceAdapter.setEnabledActiveState(ProductConfigHelper.getInstance().getCategoryIdByProductId(mProductId));
            scanInstallDeviceAdapter.setOnItemCardClickListener(new InstallDeviceCardClickListener());
            adapter = scanInstallDeviceAdapter;
        } else {
            mSubDeviceAdapter = new SubDeviceNewAdapter();
            mSubDeviceAdapter.setOnItemClickListener(this);
            adapter = mSubDeviceAdapter;
        }
        mRvSubDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSubDevice.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_E9E9E9).build());
        mRvSubDevice.setAdapter(adapter);
        // Pull-to-refresh calls onRefresh.
        mSrlRefresh.setOnRefreshListener(this);
    }

    private void initWifiConfigView() {
        ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(mProductId);
        if (productConfig == null) return;
        // Each level of attach and params is null-checked before contains; when the flag is
        // missing, the view keeps the visibility set in the layout.
        if (productConfig.getAttach() != null && productConfig.getAttach().getParams() != null && productConfig.getAttach().getParams().contains("wifi_config")) {
            mTvWifiConfig.setVisibility(View.VISIBLE);
        }
    }

    private void doAddDevice(SHBaseDevice address) {
        String homeId = SmartHomeCommonUtil.getHomeId();
        // Install mode binds the device to the scanned install point whatever its extra holds.
        // Non-install mode sends an add request only when the device's extra string is empty; any
        // other device is ignored without a message.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            String installDevicePointId = scanDevice != null ? scanDevice.getInstallDevicePointId() : null;
            if (installPresenter == null) {
                installPresenter = new AssistantDevicePointInstallPresenterImpl(new AssistantViewImpl());
            }
            showLoading();
            installPresenter.installDevice2DevicePoint(homeId, installDevicePointId, address.getDeviceId());
        } else if (StringUtil.isEmpty((String) address.getExtra())) {
            // Stored before the request so that ViewImpl.addDeviceByGateway knows which device
            // succeeded.
            mDevice = address;
            showLoading();
            mPresenter.addDeviceByGateway(homeId, address.getDeviceId());
        }
    }

    /**
     * 安装模式下，收集本地设备缓存中不存在的设备id
     *
     * @param devices 设备列表
     */
    private void checkDeviceExistStateIfInInstallMode(List<SHBaseDevice> devices) {
        // Collects the ids of listed devices that are missing from the local device cache; outside
        // install mode it returns at once.
        if (!SmartHomeCommonUtil.isHomeModeInstall()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (SHBaseDevice item : devices) {
            if (!DeviceCacheManager.getInstance().getDeviceCacheHelper().containsKey(item.getDeviceId())) {
                ids.add(item.getDeviceId());
            }
        }
    }

    private class ViewImpl extends DeviceContract.ViewImpl {
        public ViewImpl() {
            super(AddSubDeviceByGatewayFragment.this);
        }

        @Override
        public void addDeviceByGateway(String deviceId) {
            // Opens room assignment with mDevice's ids instead of the deviceId argument, with null
            // as the last argument.
            hideLoading();
            String pid = mDevice.getProductId();
            String devId = mDevice.getDeviceId();

            getActivityAsFragmentActivity().showHideFragment(AssignRoomFragment.newInstance(pid, devId, null));
        }

        @Override
        public void getSubDevicesByGateway(String productId, List<SHBaseDevice> modules) {
            hideLoading();
            mSrlRefresh.setRefreshing(false);
            // 获取子设备列表成功
            if (modules.isEmpty()) {
                adapter.setNewData(modules);
                mEmptyView.changedState(2147483645);
                mEmptyView.setVisibility(View.VISIBLE);
                mRvSubDevice.setVisibility(View.GONE);
                mTvAddDeviceTip.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mRvSubDevice.setVisibility(View.VISIBLE);
                mTvAddDeviceTip.setVisibility(View.VISIBLE);
                adapter.setNewData(modules);
                for (SHBaseDevice item : modules) {
                    LogUtil.d("12321", GsonUtils.toJson(item));
                }
                checkDeviceExistStateIfInInstallMode(modules);
            }
        }

        @Override
        public void addDeviceListToHomeResult(Result<Boolean> data) {
            hideLoading();
            // On success a "updateDeviceList" CommonEvent is posted so other screens reload; on
            // failure only a tip is shown.
            if (data.isSuccess()) {
                EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
            } else {
                showTipMsg("添加后装设备失败，请稍后重试或重新添加网关");
            }
        }

        @Override
        public void addDeviceFailed(int code, String msg) {
            hideLoading();
            String addFailTip = DeviceUtil.generateDeviceAddFailTip(msg, null);
            String addFailRetry = CommonUtil.getString(R.string.device_add_retry);
            getActivityAsFragmentActivity().showHideFragment(AddDeviceFailFragment.newInstance(mProductId, addFailTip, addFailRetry));
            showTipMsg(msg);
        }

        @Override
        public void onFailed(int code, String msg) {
            hideLoading();
            mSrlRefresh.setRefreshing(false);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.changedState(2147483644);
            mRvSubDevice.setVisibility(View.GONE);
            mTvAddDeviceTip.setVisibility(View.GONE);
            showTipMsg(msg);
        }
    }

    private class AssistantViewImpl extends AssistantDevicePointInstallContact.ViewImpl {
        public AssistantViewImpl() {
            super(AddSubDeviceByGatewayFragment.this);
        }

        @Override
        public void installDevice2DevicePointResult(Result<SHBaseDevice> result) {
            hideLoading();
            if (result.isSuccess()) {
                // Records the returned device against its install device id, confirms success and
                // closes the activity.
                SmartHomeCommonUtil.updateDeviceInDevicePoint(result.result.getDeviceId(), result.result.getInstallDeviceId());
                showTipMsg(CommonUtil.getString(R.string.device_add_success));
                finishActivity();
            } else {
                // On failure this builds the same failure screen as ViewImpl.addDeviceFailed, here
                // from result.msg.
                String addFailTip = DeviceUtil.generateDeviceAddFailTip(result.msg, null);
                String addFailRetry = CommonUtil.getString(R.string.device_add_retry);
                getActivityAsFragmentActivity().showHideFragment(AddDeviceFailFragment.newInstance(mProductId, addFailTip, addFailRetry));
                showTipMsg(result.msg);
            }
        }
    }

    private class InstallDeviceCardClickListener extends AbsDeviceCardClickListener {
        @Override
        protected void controlDevice(AbsDeviceCardAdapter adapter, int position, boolean isOn, String deviceId, List<XGDeviceProperty> properties) {
            // Card switch actions are sent to DeviceListPresenter; this listener is attached only
            // in install mode, where that presenter exists.
            deviceListPresenter.controlDevice(deviceId, properties);

        }

        @Override
        public void onDeviceClick(AbsDeviceCardAdapter adapter, View view, int position) {

        }
    }

}
