package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.view.View;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.smarthome_v2_android.R;

/**
 * "Gateway offline" page of the add-device flow: shown instead of the sub-device steps when the home's gateway is
 * offline; the toolbar's back item closes it.
 */
public class GatewayOfflineFragment extends BaseFragment {

    public static GatewayOfflineFragment newInstance() {
        GatewayOfflineFragment fragment = new GatewayOfflineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gateway_offline;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    public void onViewClicked() {
        finishFragment();
    }
}
