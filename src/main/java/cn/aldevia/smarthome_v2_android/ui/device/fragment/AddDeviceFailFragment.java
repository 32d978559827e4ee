/*
 * Shows why adding a device failed, with a retry button and, for some products, a link to enter a
 * serial by hand. The fail tip and button text come from the arguments; a product config with the
 * "input_sn" param shows the link. Retry and back both just finish this fragment, so the user
 * returns to the screen before it. The link swaps this page for AddDeviceBySnFragment, using the
 * current home and the host activity's scanned device.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseFragmentActivity;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.entity.device.ScanDevice;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AddDeviceFailFragment extends BaseFragment {
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";

    private static final String KEY_TEXT_FAIL_TIP = "KEY_TEXT_FAIL_TIP";
    private static final String KEY_TEXT_ACTION_TEXT = "KEY_TEXT_ACTION_TEXT";

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolbar;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.btn_retry)
    CommonIconButton mBtnRetry;
    @BindView(R.id.tv_add_device_input_sn)
    TextView mTvInputSn;

    private String mProductId;

    public static AddDeviceFailFragment newInstance(String productId, String failTip, String actionText) {
        AddDeviceFailFragment fragment = new AddDeviceFailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PRODUCT_ID, productId);
        args.putString(KEY_TEXT_FAIL_TIP, failTip);
        args.putString(KEY_TEXT_ACTION_TEXT, actionText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pair_device_fail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the page only shows its arguments and navigates.
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        String failTip = getArguments().getString(KEY_TEXT_FAIL_TIP);
        String actionText = getArguments().getString(KEY_TEXT_ACTION_TEXT);
        mProductId = getArguments().getString(KEY_PRODUCT_ID);

        // The fail tip is set even when null; the action text replaces the layout's button label
        // only when non-empty.
        mTvText.setText(failTip);
        if (!TextUtils.isEmpty(actionText)) {
            mBtnRetry.setText(actionText);
        }

        mToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ProductConfig productConfigByProductId = ProductConfigHelper.getInstance().getProductConfigByProductId(mProductId);
        // With an empty product id the link stays hidden, whatever the config lookup returned.
        if (!TextUtils.isEmpty(mProductId))
        {
            if (ProductConfigHelper.getInstance().isProductConfigHasParams(productConfigByProductId, "input_sn"))
            {
                mTvInputSn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The back item is also handled by the toolbar listener set in initView.
     */
    @OnClick({R.id.toolbar_left_item, R.id.btn_retry ,R.id.tv_add_device_input_sn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        } else if (id == R.id.btn_retry) {
            finishFragment();
        } else if (id == R.id.tv_add_device_input_sn) {
            String homeId = SmartHomeCommonUtil.getHomeId();
            // Casts the host to AddDeviceActivity; any other host throws ClassCastException here.
            ScanDevice scanDevice = ((AddDeviceActivity) getActivity()).getScanDevice();
            // The activity is taken before finishFragment so the new fragment can still be shown
            // once this one is gone.
            BaseFragmentActivity activity = getActivityAsFragmentActivity();
            finishFragment();
            activity.showHideFragment(AddDeviceBySnFragment.newInstance(mProductId,homeId,scanDevice));
        }
    }
}
