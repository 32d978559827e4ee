/*
 * Scans for devices of one chosen product and lets the user pick one to add. For products whose
 * source is "ALI", devices found by local discovery go to the presenter, and the list it reports
 * back through filterLocalDevice fills mLocalDevices, which mAliDeviceAdapter shows. Other
 * products start a presenter scan chosen by product type, and results arrive through
 * DeviceViewImpl into mDeviceList, with mDeviceSet dropping duplicates. Tapping a row fills in the
 * selection and enables the add button, which then opens pairing or starts Ali binding. Showing
 * the fragment clears the lists and rescans; hiding it or destroying its view stops the scan.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.AbsDeviceCardAdapter;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.ui.assistant.adapter.AssistantScanInstallDeviceAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ScanAliDeviceNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ScanXLinkDeviceNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.LocalDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.IDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.iot.aep.component.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScanDeviceFragment extends BaseFragment<DevicePresenter> implements OnItemClickListener {

    @BindView(R.id.iv_scanning)
    ImageView mIvScanning;
    @BindView(R.id.rv_scan_device_result)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    CommonEmptyView mEmptyView;
    @BindView(R.id.tv_add_device_input_sn)
    TextView mTvInputSn;
    @BindView(R.id.btn_add_device)
    CommonIconButton mBtnAddDevice;

    /**
     * Set once in initView to either the install-mode assistant adapter or the XLink adapter; both
     * are fed from mDeviceList.
     */
    private BaseQuickAdapter baseAdapter;
    private ProductConfig mProduct;
    private List<SHBaseDevice> mDeviceList;
    private List<LocalDevice> mLocalDevices;
    private Animation animation;
    /**
     * Keys of rows already listed, so repeat results are ignored; onScanResult keys by MAC and
     * scanChildDevice by device ID, both in this one set.
     */
    private Set<String> mDeviceSet;
    /**
     * Chosen in startScan and read by stopScan to pick which presenter stop call to make; only the
     * "GW" type sets it true.
     */
    private boolean mScanGateWay;
    /**
     * Carries the product and the picked device into the pairing, SN-entry and Ali-binding steps;
     * initView creates one if none was passed.
     */
    private ScanDevice mScanDevice;
    private ScanAliDeviceNewAdapter mAliDeviceAdapter;
    /**
     * The Ali row last tapped, read when the add button is pressed.
     */
    private LocalDevice mLocalDevice;

    /**
     * 根据产品创建设备扫描页面
     * @param product 产品信息
     * @param scanDevice 选择的设备信息
     * @return 设备扫描页面
     */
    public static ScanDeviceFragment newInstance(ProductConfig product, ScanDevice scanDevice) {
        // The bundle keys here must match the ones initView reads.
        ScanDeviceFragment scanDeviceFragment = new ScanDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_PRODUCT", product);
        bundle.putSerializable("KEY_DEVICE", scanDevice);
        scanDeviceFragment.setArguments(bundle);
        return scanDeviceFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_scan;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(new DeviceViewImpl());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Lists are cleared before the new scan so rows from an earlier scan don't stay on screen.
        if (!hidden) {
            resetScan();
            startScan();
        } else {
            LocalDeviceMgr.getInstance().stopDiscovery();
            stopScan();
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // With no arguments the method returns before any state is built or a scan starts.
        if (getArguments() == null) {
            return;
        }
        mProduct = (ProductConfig) getArguments().getSerializable("KEY_PRODUCT");
        mScanDevice = (ScanDevice) getArguments().getSerializable("KEY_DEVICE");

        mDeviceSet = new HashSet<>();
        // With no device passed in, the holder is built from the product alone, so later steps can
        // still attach the picked device to it.
        if (mScanDevice == null) {
            mScanDevice = new ScanDevice(null, mProduct);
        }
        // initView must run first: startScan uses the animation and the lists and adapters that it
        // creates.
        initView();
        startScan();
    }

    @Override
    public void onDestroyView() {
        // Animation and discovery are stopped while the views are still bound, before the base
        // class tears them down.
        mIvScanning.clearAnimation();
        LocalDeviceMgr.getInstance().stopDiscovery();
        stopScan();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter on screen decides which list the position indexes: mLocalDevices for Ali
        // rows, mDeviceList otherwise.
        boolean isEnabled = false;
        if (mRecyclerView.getAdapter() instanceof ScanAliDeviceNewAdapter) {
            mLocalDevice = mLocalDevices.get(position);
            mAliDeviceAdapter.setIndex(position);
            // A check index of 0 or more means a row is selected, which enables the add button.
            isEnabled = mAliDeviceAdapter.getCheckIndex() >= 0;
        } else {
            if (baseAdapter instanceof ScanXLinkDeviceNewAdapter) {
                ((ScanXLinkDeviceNewAdapter) baseAdapter).setIndex(position);
                isEnabled = ((ScanXLinkDeviceNewAdapter) baseAdapter).getCheckIndex() >= 0;
            } else if (baseAdapter instanceof AssistantScanInstallDeviceAdapter) {
                ((AssistantScanInstallDeviceAdapter) baseAdapter).addCheckedIndex(position);
                // The assistant list allows several checked rows; the button is enabled while at
                // least one is checked.
                isEnabled = ((AssistantScanInstallDeviceAdapter) baseAdapter).getCheckedIndexSize() > 0;
            }
            SHBaseDevice device = mDeviceList.get(position);
            // The tapped device is stored on mScanDevice for the pairing or SN pages.
            mScanDevice.setXGDevice(device);
        }
        mBtnAddDevice.setEnabled(isEnabled);
    }

    @OnClick({R.id.toolbar_left_item, R.id.btn_add_device, R.id.tv_add_device_input_sn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.btn_add_device) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            // For XLink or assistant rows, pairing opens only when checkDeviceSnSubscribedMethod
            // returns false; when it returns true, nothing more happens here.
            if (adapter instanceof ScanXLinkDeviceNewAdapter ||
                    adapter instanceof AssistantScanInstallDeviceAdapter){
                stopScan();
                if (!DeviceUtil.checkDeviceSnSubscribedMethod(getActivityAsFragmentActivity(), mProduct, mScanDevice)) {
                    getActivityAsFragmentActivity().showHideFragment(PairDeviceFragment.newInstance(mProduct.getId(), mScanDevice));
                }
            } else{
                LocalDeviceMgr.getInstance().stopDiscovery();
                // A device already marked "bound" goes through the presenter first, with a loading
                // view, and comes back through DeviceViewImpl.addAliDevices; other devices go
                // straight to binding.
                if (TextUtils.equals(mLocalDevice.deviceStatus, "bound")) {
                    showLoading();
                    mPresenter.addAliDevices(mLocalDevice);
                } else {
                    addAliDevices(mLocalDevice);
                }
            }
        } else if (id == R.id.tv_add_device_input_sn) {
            stopScan();
            String productId = mProduct.getId();
            // The SN-entry page gets the product, the current home ID and the scan holder.
            String currentHomeId = SmartHomeCommonUtil.getHomeId();
            getActivityAsFragmentActivity().showHideFragment(AddDeviceBySnFragment.newInstance(productId, currentHomeId, mScanDevice));
        }
    }

    private void scanAliDevices() {
        // The presenter is initialised before discovery starts, so it is ready for the addDevices
        // calls made by the listener.
        mPresenter.init();
        LocalDeviceMgr.getInstance().startDiscovery(getActivity(), new IDiscoveryListener() {
            @Override
            public void onLocalDeviceFound(DeviceInfo deviceInfo) {
                LocalDevice localDevice = new LocalDevice();
                // Each found device is wrapped as a LocalDevice marked "need_bind", copying its
                // token, and sent to the presenter in a one-element list.
                localDevice.deviceStatus = "need_bind";
                localDevice.productKey = deviceInfo.productKey;
                localDevice.deviceName = deviceInfo.deviceName;
                localDevice.token = deviceInfo.token;
                localDevice.addDeviceFrom = deviceInfo.addDeviceFrom;
                List<LocalDevice> localDevices = new ArrayList<>();
                localDevices.add(localDevice);
                mPresenter.addDevices(localDevices);
            }

            @Override
            public void onEnrolleeDeviceFound(List<DeviceInfo> list) {
                // Enrollee devices are copied the same way but without a token, and each is sent
                // alone in its own list.
                for (DeviceInfo deviceInfo : list) {
                    LocalDevice localDevice = new LocalDevice();
                    localDevice.deviceStatus = "need_bind";
                    localDevice.productKey = deviceInfo.productKey;
                    localDevice.deviceName = deviceInfo.deviceName;
                    localDevice.addDeviceFrom = deviceInfo.addDeviceFrom;
                    List<LocalDevice> localDevices = new ArrayList<>();
                    localDevices.add(localDevice);
                    mPresenter.addDevices(localDevices);
                }
            }
        });
    }

    private void addAliDevices(LocalDevice localDevice) {
        ((AddDeviceActivity)getActivity()).setScanDevice(mScanDevice);
        Bundle bundle = new Bundle();
        bundle.putString("productKey", localDevice.productKey);
        bundle.putString("deviceName", localDevice.deviceName);
        bundle.putString("token", localDevice.token);
        bundle.putString("addDeviceFrom", localDevice.addDeviceFrom);
        // With an iotId, the config page is skipped: the bundle is passed straight to the
        // activity's onActivityResult as an OK result with request code 4096. Without one, the
        // router config page is opened for a result with the same code, so both paths end in the
        // same handler.
        if (!TextUtils.isEmpty(localDevice.iotId)) {
            bundle.putString("iotId", localDevice.iotId);
            Intent data = new Intent();
            data.putExtras(bundle);
            ((AddDeviceActivity) getActivityAsFragmentActivity()).onActivityResult(4096, Activity.RESULT_OK, data);
        } else {
            Router.getInstance().toUrlForResult(getActivity(), "link://router/connectConfig", 4096, bundle);
        }
    }

    private void initView() {
        // One full turn about the icon's centre every 1500 ms at a steady speed, repeated until
        // cleared.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mIvScanning.setImageResource(SmartHomeUtil.getDrawableResId("RES_ICON_LOADING"));
        // Stays disabled until onItemClick reports a selection.
        mBtnAddDevice.setEnabled(false);
        mDeviceList = new ArrayList<>();
        mLocalDevices = new ArrayList<>();
        mAliDeviceAdapter = new ScanAliDeviceNewAdapter();
        mAliDeviceAdapter.setNewData(mLocalDevices);
        mAliDeviceAdapter.setOnItemClickListener(this);
        // In install home mode, the assistant adapter is used, and its card clicks are passed back
        // to this fragment's onItemClick.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            AssistantScanInstallDeviceAdapter assistantDeviceAdapter = new AssistantScanInstallDeviceAdapter();
            assistantDeviceAdapter.setNewData(mDeviceList);
            assistantDeviceAdapter.setOnItemCardClickListener(new AbsDeviceCardAdapter.DeviceCard4ItemClickDelegate(this));
            baseAdapter = assistantDeviceAdapter;
        } else {
            ScanXLinkDeviceNewAdapter mXlinkDeviceAdapter = new ScanXLinkDeviceNewAdapter();
            mXlinkDeviceAdapter.setNewData(mDeviceList);
            mXlinkDeviceAdapter.setOnItemClickListener(this);
            baseAdapter = mXlinkDeviceAdapter;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        // The base adapter is attached first; showScanDeviceResultVisible later attaches the Ali
        // adapter when Ali rows exist.
        mRecyclerView.setAdapter(baseAdapter);

        // The SN-entry link is shown only when the product config has an "input_sn" parameter.
        if (ProductConfigHelper.getInstance().isProductConfigHasParams(mProduct, "input_sn")) {
            mTvInputSn.setVisibility(View.VISIBLE);
        }
    }

    private void startScan() {
        mIvScanning.setVisibility(View.VISIBLE);
        mIvScanning.startAnimation(animation);
        // The source is checked before the type: an "ALI" product relabels the button and uses
        // local discovery.
        if ("ALI".equals(mProduct.getSource())) {
            mBtnAddDevice.setText(R.string.add_gateway);
            scanAliDevices();
        } else {
            switch (mProduct.getType()) {
                case "GW":
                    mScanGateWay = true;
                    mPresenter.scanDevice(mProduct.getId());
                    break;
                // Uses the same presenter scan as "GW" but leaves mScanGateWay false, so stopScan
                // will call stopScanChildDevice.
                case "SG":
                    mScanGateWay = false;
                    mPresenter.scanDevice(mProduct.getId());
                    break;
                case "SB":
                    mScanGateWay = false;
                    // Child devices are scanned under the gateway currently held in the device
                    // cache.
                    SHBaseDevice device = DeviceCacheManager.getInstance().getDeviceCacheHelper().getCurrentGateway();
                    mPresenter.scanChildDevice(mProduct.getId(), device);
                    break;
            }
        }
    }

    private void stopScan() {
        mIvScanning.clearAnimation();
        mIvScanning.setVisibility(View.GONE);
        // The stop call must match the scan that was started, as recorded in mScanGateWay.
        if (mScanGateWay) {
            mPresenter.stopScanDevice();
        } else {
            mPresenter.stopScanChildDevice();
        }
    }

    private void resetScan() {
        // All three collections are emptied together, so keys left in mDeviceSet can't hide
        // devices in the next scan.
        mDeviceList.clear();
        mLocalDevices.clear();
        mDeviceSet.clear();
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        if (mAliDeviceAdapter != null) {
            mAliDeviceAdapter.notifyDataSetChanged();
        }
        boolean isXLinkDevice = "XLINK".equals(mProduct.getSource());
        // Both lists are empty at this point, so this always shows the empty view.
        showScanDeviceResultVisible(isXLinkDevice);
    }

    private void showScanDeviceResultVisible(boolean isXlinkDevice) {
        // XLink products are judged by mDeviceList, and every other source by mLocalDevices. For
        // example, an ALI product with two found devices shows the list with the Ali adapter.
        boolean hasScanResult = isXlinkDevice ? !mDeviceList.isEmpty() : !mLocalDevices.isEmpty();
        if (hasScanResult) {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter for the source is attached, and both adapters are given their current
            // lists again.
            mRecyclerView.setAdapter(isXlinkDevice ? baseAdapter : mAliDeviceAdapter);
            if (mAliDeviceAdapter != null) {
                mAliDeviceAdapter.setNewData(mLocalDevices);
            }
            if (baseAdapter != null) {
                baseAdapter.setNewData(mDeviceList);
            }
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private class DeviceViewImpl extends DeviceContract.ViewImpl {
        public DeviceViewImpl() {
            super(ScanDeviceFragment.this);
        }

        @Override
        public void scanDevicesFinished() {
            // The presenter reports that the scan is over, so the spinner stops.
            stopScan();
        }

        @Override
        public void onScanResult(SHBaseDevice device) {
            if (device != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // 按 MAC 去重
                if (!mDeviceSet.contains(device.getMac())) {
                    mDeviceSet.add(device.getMac());
                    mDeviceList.add(device);
                    // The adapter's data is reset and it is reattached after each new device.
                    baseAdapter.setNewData(mDeviceList);
                    mRecyclerView.setAdapter(baseAdapter);
                }
            }
        }

        @Override
        public void scanChildDevice(List<SHBaseDevice> deviceList) {
            if (!CommonUtil.isCollectionEmpty(deviceList)) {
                for (SHBaseDevice device : deviceList) {
                    // Child devices are keyed by device ID, so a device seen in an earlier batch
                    // is skipped.
                    if (!mDeviceSet.contains(device.getDeviceId())) {
                        mDeviceSet.add(device.getDeviceId());
                        mDeviceList.add(device);
                    }
                }
            }
            // Applied even when the batch adds nothing; visibility follows the whole list so far,
            // not just this batch.
            baseAdapter.setNewData(mDeviceList);
            mRecyclerView.setAdapter(baseAdapter);
            if (!CommonUtil.isCollectionEmpty(mDeviceList)) {
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void filterLocalDevice(List<LocalDevice> deviceList) {
            if (deviceList != null) {
                // Appended with no duplicate check; a null list is ignored.
                mLocalDevices.addAll(deviceList);
                showScanDeviceResultVisible(false);
            }
        }

        @Override
        public void scanDeviceFailed(int code, String msg) {
            super.scanDeviceFailed(code, msg);
            stopScan();
            // Only this one error code gets extra handling: Ali discovery also stops, and if rows
            // are already listed, nothing more happens.
            if (300101 == code) {
                LocalDeviceMgr.getInstance().stopDiscovery();
                if (baseAdapter != null && baseAdapter.getItemCount() > 0) {
                } else {
                    // The failure page opens only when this fragment has a target fragment.
                    if (getTargetFragment() == null) {
                        return;
                    }
                    // The tips ask the user to check power and the gateway, or to refresh because
                    // the device may already be added; the button text offers to search again.
                    String network = "提示：\n1.请确保设备正在通电状态。\n2.请确保网关正常运行。\n3.请尝试刷新列表，设备可能已添加";
                    String text = "重新搜索";
                    String productId = mProduct.getId();
                    getActivityAsFragmentActivity().showHideFragment(AddDeviceFailFragment.newInstance(productId, network ,text));
                }
            }
        }

        @Override
        public void addAliDevices(LocalDevice localDevice) {
            hideLoading();
            // A null device from the presenter means adding failed, so a retry-later message is
            // shown instead of starting binding.
            if (localDevice != null) {
                ScanDeviceFragment.this.addAliDevices(localDevice);
            } else {
                showTipMsg("添加设备失败，请稍后再试...");
            }
        }
    }
}
