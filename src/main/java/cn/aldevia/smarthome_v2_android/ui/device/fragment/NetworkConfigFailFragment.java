/*
 * Shows a fixed failure screen after network configuration: it sets a white host background, a
 * title, an image and two texts from resources. Both the toolbar back arrow and the retry button
 * only finish this fragment, and it has no presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * No presenter type is given because createPresenter returns null and the screen makes no
 * requests.
 */
public class NetworkConfigFailFragment extends BaseFragment {

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mTopToolbar;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_add_failed)
    TextView mTvAddFailed;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.btn_retry)
    CommonIconButton mBtnNext;


    public static NetworkConfigFailFragment newInstance() {
        return new NetworkConfigFailFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Sets the host activity's background to white while this screen is shown.
        getActivityAsFragmentActivity().setBackgroundColor(R.color.color_FFFFFF);
        mTopToolbar.setOnLeftItemClick(v -> {
            finishFragment();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTopToolbar.setCenterText(R.string.network_config);
        ImageLoaderUtil.loadImage(R.drawable.img_common_device_display, mIvIcon);
        mTvAddFailed.setText(R.string.network_config_wifi_failed_title);
        // The body text comes from the scan-failure resource, while the title comes from the Wi-Fi
        // configuration one.
        mTvText.setText(R.string.scan_device_failed_content);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pair_device_fail;
    }

    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        finishFragment();
    }
}
