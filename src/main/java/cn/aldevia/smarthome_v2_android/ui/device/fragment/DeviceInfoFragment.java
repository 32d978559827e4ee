/*
 * Shows a product's setup guide, an intro image and text, and opens ScanDeviceFragment when Next
 * is pressed. When the scan page comes back with a result intent, the page switches to a failure
 * layout that offers to search again. For products without a "scan" config param, two DeviceUtil
 * checks run first, and either can end the click before the scan opens. In debug builds a long
 * press on Next opens AddDeviceBySnFragment instead.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import java.util.ArrayList;

public class DeviceInfoFragment extends BaseFragment {

    /**
     * Request code used to recognise the scan page's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_DEVICE = 0;

    @BindView(R2.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R2.id.tv_text)
    TextView mTvText;
    @BindView(R2.id.btn_next)
    CommonIconButton mBtnNext;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;

    private ProductConfig mProduct;
    private ScanDevice scanDevice;

    private ArrayList<String> targetProducts;

    public static DeviceInfoFragment newInstance(ProductConfig productConfig, ScanDevice scanDevice, ArrayList<String> targetProducts) {
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_PRODUCT", productConfig);
        args.putSerializable("KEY_DEVICE", scanDevice);
        args.putStringArrayList("KEY_PRODUCT_PRODUCT_ARRAY", targetProducts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        // Every later use reads mProduct without a null check, so the arguments must carry a
        // ProductConfig.
        mProduct = (ProductConfig) getArguments().getSerializable("KEY_PRODUCT");
        scanDevice = (ScanDevice) getArguments().getSerializable("KEY_DEVICE");
        targetProducts = getArguments().getStringArrayList("KEY_PRODUCT_PRODUCT_ARRAY");
        updateView(false);
    }

    @OnClick({R2.id.toolbar_left_item, R2.id.btn_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.btn_next) {
            if (!ProductConfigHelper.getInstance().isProductConfigHasParams(mProduct, "scan")) {
               // A true return means DeviceUtil has taken over the flow, so the scan page is not
               // opened.
               if (DeviceUtil.checkDeviceSnSubscribedMethod(getActivityAsFragmentActivity(), mProduct, scanDevice)) {
                   return;
               }

                //检查网关是否有支持订阅功能
                if (DeviceUtil.checkIfDeviceGatewaySupportSubscribedMethod(getActivityAsFragmentActivity(), mProduct, scanDevice, targetProducts)) {
                    return;    //等待用户选择网关
                }
            }

            getActivityAsFragmentActivity().showHideWithTarget(this, ScanDeviceFragment.newInstance(mProduct, scanDevice), REQUEST_CODE_SCAN_DEVICE);
            // Puts the guide content back before the scan page covers this one.
            updateView(false);
        }
    }

    @OnLongClick(R2.id.btn_next)
    public boolean onViewLongClicked(View view){
        // Outside debug builds this returns false, so the long press is not consumed.
        if (BaseApplication.getInstance().getAppConfig().isDebug()) {
            String pid = mProduct.getId();
            String homeId = SmartHomeCommonUtil.getHomeId();
            getActivityAsFragmentActivity().showHideFragment(AddDeviceBySnFragment.newInstance(pid, homeId, scanDevice));
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or no data restores the guide. Here the image is loaded from the
        // first intro image entry, while updateView goes through DeviceUtil.
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            ImageLoaderUtil.loadImage(mProduct.getGuide().getIntroImg().get(0), mIvIcon);
            mTvText.setText(mProduct.getGuide().getIntroText());
            mTvText.setGravity(Gravity.NO_GRAVITY);
            mBtnNext.setText(R.string.next);
            mTvTip.setVisibility(View.GONE);
            return;
        }
        // Only a result with data from the scan request shows the failure layout.
        if (requestCode == REQUEST_CODE_SCAN_DEVICE) {
            //扫描设备失败
            updateView(true);
        }
    }

    /**
     * true shows the failure image, centred failure text, the search-again label and the tip.
     * false restores the product guide and hides the tip, but leaves the button label as it is.
     */
    private void updateView(boolean showFailedUI) {
        if (showFailedUI) {
            ImageLoaderUtil.loadImage(R.drawable.ic_scan_failed, mIvIcon);
            mBtnNext.setText(R.string.search_again);
            mTvTip.setVisibility(View.VISIBLE);
            mTvText.setText(R.string.scan_device_failed_content);
            mTvText.setGravity(Gravity.CENTER);
        } else {
            DeviceUtil.setProductIntroImge2ImageView(mProduct,mIvIcon);
            mTvText.setText(mProduct.getGuide().getIntroText());
            mTvText.setGravity(Gravity.NO_GRAVITY);
            mTvTip.setVisibility(View.GONE);
        }
    }
}
