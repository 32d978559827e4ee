/*
 * Shows a gateway's detail screen, with an online/offline image and status text plus up to two
 * optional action buttons chosen from the product configuration. init wraps the device in a
 * GatewayModel and looks up the ProductConfig for its product id. A source of "ALI" reveals the
 * recapture-sub-device button. Attach params containing "scan_network" reveal the Wi-Fi config
 * button and create a DevicePresenter. onViewClicked sends either a sub-device sync through
 * HomeLinkPresenter or a scan-network command through DevicePresenter. The two inner view
 * implementations receive the results, show a tip, and after a successful recapture post an
 * "updateDeviceList" event.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkOperateSubDevice;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.GatewayModel;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHExtDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.ui.homelink.contract.HomeLinkContract;
import cn.aldevia.smarthome_v2_android.ui.homelink.presenter.HomeLinkPresenter;

import org.greenrobot.eventbus.EventBus;

public class GatewayDetailFragment extends BaseDefaultNativeDetailFragment {

    @BindView(R.id.iv_device_img)
    ImageView mIvImage;
    @BindView(R.id.tv_device_state)
    TextView mTvState;
    @BindView(R.id.tv_device_enter_wifi_config)
    TextView mTvEnterWifiConfig;
    @BindView(R.id.tv_recapture_child_device)
    TextView mTvRecaptureChildDevice;

    /**
     * Built from getDevice() in init. deviceStatusObserver feeds property updates into it, and
     * onViewClicked reads its device id.
     */
    private GatewayModel mGateway;
    /**
     * Created only when the product's attach params contain "scan_network"; otherwise it stays
     * null.
     */
    private DevicePresenter devicePresenter;
    /**
     * Created at the end of init whatever the product configuration says.
     */
    private HomeLinkPresenter mHomeLinkPresenter;

    @Override
    protected int getMainControlLayoutId(){return R.layout.layout_gateway_detail;}
    /**
     * Both image view ids are 0; the gateway's state picture is set in
     * deviceOnlineStateChangedObserver.
     */
    @Override
    protected int getChanged2OfflineImageViewId() {
        return 0;
    }
    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    protected void init() {
        mGateway = new GatewayModel(getDevice());

        // When no config exists for this product id, both buttons keep their layout visibility and
        // no DevicePresenter is built.
        ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(mGateway.getSHBaseDevice().getProductId());
        if (productConfig!=null) {
            if (TextUtils.equals(productConfig.getSource(), "ALI")){
                mTvRecaptureChildDevice.setVisibility(View.VISIBLE);
            }
            // params starts empty, so the contains check below still works when attach or its
            // params are null or empty; for example, params "scan_network" shows the Wi-Fi button.
            String params = "";
            if (productConfig.getAttach() != null) {
                if (!TextUtils.isEmpty(productConfig.getAttach().getParams())) {
                    params = productConfig.getAttach().getParams();
                }
            }

            boolean isInit = false;
            if (params.contains("scan_network")){
                mTvEnterWifiConfig.setVisibility(View.VISIBLE);
                isInit=true;
            }
            // The presenter is built in exactly the case that shows the Wi-Fi config button, which
            // is the only button that uses it.
            if (isInit){
                devicePresenter = new DevicePresenter(new DeviceViewImpl());
            }
        }
        // The HomeLink presenter is always created, because the recapture click path calls it.
        HomeLinkContract.HomeLinkView homeLinkViewImpl = new AddSubDeviceViewImpl();
        mHomeLinkPresenter = new HomeLinkPresenter(homeLinkViewImpl);
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty xgDeviceProperty) {
        // The product id is passed along with the property update, so the model can read the
        // property for this product.
        mGateway.initPropertyState(mGateway.getSHBaseDevice().getProductId(),xgDeviceProperty);
    }

    @Override
    protected void widgetChangeObserver() {

    }

    @Override
    protected void deviceOnlineStateChangedObserver(boolean isOnline, boolean isLinkageScene) {
        // The base handling runs first; the gateway image and text are then set for the new state.
        super.deviceOnlineStateChangedObserver(isOnline, isLinkageScene);
        if (isOnline) {
            mIvImage.setImageResource(R.drawable.img_gateway_online);
            mTvState.setText(R.string.device_gateway_online);
        } else {
            mIvImage.setImageResource(R.drawable.img_gateway_offline);
            mTvState.setText(R.string.device_gateway_offline);
        }

    }

    @OnClick({R.id.tv_recapture_child_device,R.id.tv_device_enter_wifi_config})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.tv_recapture_child_device) {
            // Looks up the cached extra-device record for this gateway. If there is none, the
            // click does nothing and no loading indicator appears.
            SHExtDevice shExtDevice = HomeCacheManager.getInstance().getHomeCacheHelper().getExtraDevice(mGateway.getDeviceId());
            if (shExtDevice != null) {
                // showLoading pairs with the hideLoading call at the start of both result
                // callbacks in AddSubDeviceViewImpl.
                showLoading();
                mHomeLinkPresenter.addExtGatewaySubDevices2Home(shExtDevice.getExtDeviceId(), "sync", true);
            }
        }else  if(view.getId() == R.id.tv_device_enter_wifi_config) {
            devicePresenter.scanNetwork(getDevice());
        }
    }


    /**
     * Receives the scan-network result. Success shows a fixed string; failure shows the message
     * carried in the Result.
     */
    private class DeviceViewImpl extends DeviceContract.ViewImpl {

        public DeviceViewImpl() {
            super(GatewayDetailFragment.this);
        }

        @Override
        public void scanNetworkResult(Result<Boolean> result) {
            showTipMsg(result.isSuccess() ? CommonUtil.getString(R.string.device_scan_network_send_command_success) : result.msg);
        }
    }


    /**
     * Both result callbacks behave the same way: hide the loading indicator, show a success or
     * failure tip, and post a list-refresh event on success.
     */
    private class AddSubDeviceViewImpl extends HomeLinkContract.ViewImpl {
        public AddSubDeviceViewImpl() {
            super(GatewayDetailFragment.this);
        }

        @Override
        public void addExtGatewaySubDevices2HomeResult(Result<HomeLinkOperateSubDevice> result) {
            hideLoading();
            if (result.isSuccess()) {
                showTipMsg(getString(R.string.recapture_child_device_success));
                // Posted on the default EventBus so any subscriber listening for
                // "updateDeviceList" can reload the device list.
                EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
            } else {
                showTipMsg(getString(R.string.recapture_child_device_failed));
            }
        }

        @Override
        public void addExtGatewaySubDevices2XlinkPlatformResult(boolean isSuccess, String addResult, String error) {
            hideLoading();
            if (isSuccess) {
                showTipMsg(getString(R.string.recapture_child_device_success));
                EventBus.getDefault().post(new CommonEvent("updateDeviceList"));
            } else {
                showTipMsg(getString(R.string.recapture_child_device_failed));
            }
        }
    }
}
