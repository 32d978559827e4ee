/*
 * Runs the add-device flow: it picks the device-adding fragment, takes the IoT pairing result
 * returned to it, and passes the server outcome back to the fragment on screen. createFragment
 * chooses AddDeviceFragment or AddDeviceNewNewFragment. When the intent names a cached device
 * point, it also seeds mScanDevice with that device's product config and install ids.
 * onActivityResult reads productKey, deviceName, token and iotId, shows PairDeviceFragment, then
 * calls the presenter. The presenter reports through AliExtDeviceViewImpl, whose success path ends
 * in addExtDevice2XlinkPlatformResult handing mScanDevice to the current fragment; mScanDevice can
 * also be changed from outside through setScanDevice.
 */
package cn.aldevia.smarthome_v2_android.ui.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.utils.SharedPreferencesUtil;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkOperateSubDevice;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddDeviceFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.AddDeviceNewNewFragment;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.PairDeviceFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.Device;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.homelink.contract.HomeLinkContract;
import cn.aldevia.smarthome_v2_android.ui.homelink.presenter.HomeLinkPresenter;

public class AddDeviceActivity extends BaseFragmentActivity<HomeLinkPresenter> {
    /**
     * Reused across results; each OK result that carries data overwrites its pk, dn, iotId and
     * token.
     */
    private Device aliDevice;
    /**
     * Request code passed to the current fragment's onActivityResult when the presenter reports
     * the add outcome.
     */
    public static final int REQUEST_CODE_GATEWAY = 4096;
    public static final int REQUEST_CODE_DEVICE = 4097;
    public static final int REQUEST_CODE_WIFI_DEVICE_WITH_BLE = 4098;
    /**
     * Intent extra key under which mScanDevice, with its new device id, is handed to the fragment.
     */
    public static final String SCAN_DEVICE = "scanDevice";

    /**
     * Set in createFragment from the cached device point or through setScanDevice; read when
     * pairing starts and again when the add succeeds.
     */
    private ScanDevice mScanDevice;

    public static Intent buildIntent(Context context){
        return new Intent(context, AddDeviceActivity.class);
    }

    /**
     * The keys written here are the ones createFragment reads to preselect the product.
     */
    public static Intent buildIntent(Context context,String deviceId,String roomId){
        Intent intent = buildIntent(context);
        intent.putExtra("KEY_DEVICE_POINT_ID",deviceId);
        intent.putExtra("KEY_ROOM_ID",roomId);
        return intent;
    }


    @Override
    protected HomeLinkPresenter createPresenter() {
        // The presenter reports its results back through the view impl below.
        return new HomeLinkPresenter(new AliExtDeviceViewImpl());
    }

    @Override
    protected Fragment createFragment() {
        String[] productId;
        // Non-null category config groups select AddDeviceFragment, otherwise
        // AddDeviceNewNewFragment is used.
        boolean useOld = ProductConfigHelper.getInstance().getCategoryConfigGroups() != null;
        if(isIntentValid()){
            String deviceId = getIntent().getStringExtra("KEY_DEVICE_POINT_ID");
            String roomId = getIntent().getStringExtra("KEY_ROOM_ID");
            // A missing cache entry leaves deviceProductId null, so no ScanDevice is created and
            // the flow falls through to an empty product list.
            SHBaseDevice shBaseDevice = DeviceCacheManager.getInstance().getInstallerDevicePointCacheHelper().getSourceDataByKey(deviceId);
            String deviceProductId = shBaseDevice != null ? shBaseDevice.getProductId() : null;
            ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(deviceProductId);
            if(shBaseDevice != null){
                mScanDevice = new ScanDevice(null, productConfig);
                mScanDevice.setInstallDevicePointId(deviceId);
                mScanDevice.setInstallRoomId(roomId);
            }

            // Example: a cached device with product id p1 gives the fragment the array [p1]; an
            // empty id skips this branch.
            if(!TextUtils.isEmpty(deviceProductId)){
                if(useOld){
                    productId = new String[1];
                    productId[0] = deviceProductId;
                    return AddDeviceFragment.newInstance(productId);
                }else {
                    productId = new String[1];
                    productId[0] = deviceProductId;
                    return AddDeviceNewNewFragment.newInstance(productId);
                }

            }
        }

        // An empty array is passed when the intent is not valid or no product id was found.
        productId = new String[0];
        if(useOld){
            return AddDeviceFragment.newInstance(productId);
        }else {
            return AddDeviceNewNewFragment.newInstance(productId);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pairing screens return without touching any state.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            // 返回数据为空直接不处理
            return;
        }
        //返回结果（iot）
        String pk = data.getStringExtra("productKey");
        String dn = data.getStringExtra("deviceName");
        String token = data.getStringExtra("token");
        String iotId = data.getStringExtra("iotId");

        if(aliDevice == null) {
            aliDevice = new Device();
        }
        aliDevice.pk = pk;
        aliDevice.dn = dn;
        aliDevice.iotId = iotId;
        aliDevice.token = token;
        // An empty product key stops here with a tip, before the pairing fragment is shown or the
        // presenter is called.
        if (TextUtils.isEmpty(aliDevice.pk)) {
            showTipMsg(R.string.operation_not_supported_cause_error_data);
            return;
        }
        String productId = null;
        // productId stays null when no ScanDevice was seeded or when it has no products.
        if(mScanDevice != null && mScanDevice.getProducts() != null){
            productId = mScanDevice.getProducts().getId();
        }
        // The pairing fragment is shown before the presenter call, whose outcome is later
        // delivered to getCurrentFragment().
        PairDeviceFragment pairDeviceFragment = PairDeviceFragment.newInstance(productId, mScanDevice);
        showHideFragment(pairDeviceFragment);
        // A non-empty iotId goes straight to adding the gateway sub-device; otherwise the product
        // info lookup runs first with a fresh Device holding the same four values.
        if (!TextUtils.isEmpty(iotId)) {
            //子设备
            getPresenter().addExtGatewaySubDevices2Home(iotId, "sync", true);
        } else {
            //是直连设备，直接走注册
            Device device = new Device();
            device.dn = dn;
            device.pk = pk;
            device.token = token;
            device.iotId = iotId;
            getPresenter().getExtProductInfo(device);
        }
    }

    /**
     * Receives presenter callbacks and chains them: a successful bind adds the sub-device, and the
     * add result is forwarded into the current fragment.
     */
    private class AliExtDeviceViewImpl extends HomeLinkContract.ViewImpl{

        public AliExtDeviceViewImpl() {
            super(AddDeviceActivity.this);
        }

        @Override
        public void bindExtDevice2ExtPlatformResult(boolean success, String extDeviceId, String errCode) {
            if(success){
                //缓存设备id
                SharedPreferencesUtil.keepShared("iotId",extDeviceId);
                AddDeviceActivity.this.getPresenter().addExtGatewaySubDevices2Home(extDeviceId, "sync", true);

            }else{
                handleErrorMsg(errCode);
            }
        }

        @Override
        public void addExtDevice2XlinkPlatformResult(boolean isSuccess, String deviceId, String errMsg) {
            // Success sets the returned id on mScanDevice and sends it as SCAN_DEVICE with
            // RESULT_OK; failure sends RESULT_CANCELED with no data; both use
            // REQUEST_CODE_GATEWAY.
            if (isSuccess) {
                Intent intent = new Intent();
                mScanDevice.setDeviceId(deviceId);
                intent.putExtra(SCAN_DEVICE, mScanDevice);
                AddDeviceActivity.this.getCurrentFragment().onActivityResult(REQUEST_CODE_GATEWAY, Activity.RESULT_OK, intent);
            } else {
                AddDeviceActivity.this.getCurrentFragment().onActivityResult(REQUEST_CODE_GATEWAY, Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void getExtProductInfoResult(boolean result, String errMsg) {
            // Shows errMsg and pops the back stack only when the lookup fails.
            if (!result) {
                handleErrorMsg(errMsg);
            }
        }


        /**
         * Used by both the bind and the product-info failure paths; the tip and the back-stack pop
         * run together in one block.
         */
        private void handleErrorMsg(String errMsg) {
            // the Aliyun API client answers on its worker thread; the fragments change on the main thread
            runOnUiThread(() -> {
                AddDeviceActivity.this.showTipMsg(errMsg);
                AddDeviceActivity.this.popBackStack();
            });
        }

        @Override
        public void addExtGatewaySubDevices2HomeResult(Result<HomeLinkOperateSubDevice> result) {
            // A missing result body passes a null device id, and result.msg becomes the error
            // text.
            addExtDevice2XlinkPlatformResult(result.isSuccess(), (result.result!=null?result.result.deviceId:null), result.msg);
        }
    }

    /**
     * Merges into the existing ScanDevice instead of replacing it, so the install point and room
     * ids set in createFragment survive; a null argument with an existing ScanDevice changes
     * nothing.
     */
    public void setScanDevice(ScanDevice scanDevice) {
        if(mScanDevice != null && scanDevice != null){
            mScanDevice.setDeviceId(scanDevice.getDeviceId());
            mScanDevice.setProducts(scanDevice.getProducts());
            mScanDevice.setXGDevice(scanDevice.getXGDevice());
        }else if(mScanDevice == null){
            mScanDevice = scanDevice;
        }
    }

    public ScanDevice getScanDevice() {
        return mScanDevice;
    }
}
