/*
 * Shows the preparation step before Wi-Fi configuration of one product. It reuses the
 * pairing-failure layout, hides the failure text, relabels the retry button as next step, and
 * fills the image and text from the product's guide config. The product id travels through the
 * fragment arguments set by newInstance, and the button replaces this screen with
 * NetworkConfigFragment.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Presentation:配网准备
 */
public class NetworkConfigPreFragment extends BaseFragment {

    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R2.id.tv_add_failed)
    TextView mTvAddFailed;
    @BindView(R2.id.tv_text)
    TextView mTvText;
    @BindView(R2.id.btn_retry)
    CommonIconButton mBtnNext;

    public static NetworkConfigPreFragment newInstance(String productId) {
        Bundle args = new Bundle();
        // initView reads this key back, so the fragment needs to be created through newInstance;
        // otherwise getArguments returns null there.
        args.putString("KEY_PRODUCT_ID", productId);
        NetworkConfigPreFragment fragment = new NetworkConfigPreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pair_device_fail;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        String productId = getArguments().getString("KEY_PRODUCT_ID");

        getActivityAsFragmentActivity().setBackgroundColor(R.color.color_FFFFFF);
        mTopToolbar.setOnLeftItemClick(clickedView -> {
            finishFragment();
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
        });
        mTopToolbar.setCenterText(R.string.network_config);

        // The shared layout carries a failure message and a retry label that don't fit this step,
        // so both are overridden.
        mTvAddFailed.setVisibility(View.GONE);
        mBtnNext.setText(R.string.next_step);

        // Guide content is used when present, with defaults otherwise. With intro images [a, b]
        // the image is a. With no config, no guide or an empty list, the default drawable is used.
        // Empty intro text falls back to the stock tip.
        String imgUrl = null;
        String introText = null;
        ProductConfig productConfig = ProductConfigHelper.getInstance().getProductConfigByProductId(productId);
        if (productConfig != null && productConfig.getGuide() != null) {
            if (!CommonUtil.isCollectionEmpty(productConfig.getGuide().getIntroImg())) {
                imgUrl = productConfig.getGuide().getIntroImg().get(0);
            }
            introText = productConfig.getGuide().getIntroText();
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoaderUtil.loadImage(imgUrl, mIvIcon);
        } else {
            ImageLoaderUtil.loadImage(R.drawable.img_common_device_display, mIvIcon);
        }
        if (!TextUtils.isEmpty(introText)) {
            mTvText.setText(introText);
        } else {
            mTvText.setText(R.string.network_config_pre_tips);
        }

    }

    @OnClick(R2.id.btn_retry)
    public void onViewClicked() {
        // No product id is passed on, since NetworkConfigFragment.newInstance takes no arguments.
        getActivityAsFragmentActivity().navigateTo(NetworkConfigFragment.newInstance(), true, true);
    }

}
