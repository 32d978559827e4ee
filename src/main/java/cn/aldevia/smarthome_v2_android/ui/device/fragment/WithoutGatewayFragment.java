/*
 * Shows the intro image of the first configured product whose type is "GW". The confirm button
 * reports RESULT_OK with an empty intent to the target fragment and closes this screen. Back calls
 * finishActivity and returns true.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import java.util.List;

public class WithoutGatewayFragment extends BaseFragment {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    public static WithoutGatewayFragment newInstance() {
        WithoutGatewayFragment fragment = new WithoutGatewayFragment();
        // The bundle is empty, so getArguments() returns an empty bundle rather than null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_without_gateway;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        List<ProductConfig> products = ProductConfigHelper.getInstance().getProductConfigs();
        // Only the first "GW" product sets the image. If there is none, the icon keeps whatever
        // the layout gives it.
        for (ProductConfig productConfig : products) {
            if ("GW".equals(productConfig.getType())) {
                DeviceUtil.setProductIntroImge2ImageView(productConfig, mIvIcon);
                break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        finishActivity();
        return true;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Without a target fragment the click does nothing and this screen stays open.
        if (getTargetFragment() == null) return;
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
        finishFragment();
    }
}
