/*
 * Shows the presence state of an infrared sensor, reusing the gateway detail layout. An
 * InfraredSensor model built in init receives each reported property in deviceStatusObserver.
 * widgetChangeObserver turns the model's boolean status into one of two images and a matching
 * text. The screen sends no commands; it only displays state.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.InfraredSensor;

/**
 * 红外探头
 */

public class InfraredSensorDetailFragment extends BaseNativeDetailFragment {

    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolBar;

    @BindView(R2.id.iv_gateway_img)
    ImageView mIvImage;

    @BindView(R2.id.layout_empty_view)
    View mEmptyView;

    @BindView(R2.id.tv_gateway_state)
    TextView mTvState;

    private InfraredSensor mInfraredSensor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_gateway;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        // 0 is not a valid resource id, so this read-only screen names no on/offline switch view.
        return 0;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    protected CustomerToolBar getToolbarView() {
        return mToolBar;
    }

    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected void init() {
        mInfraredSensor = new InfraredSensor(getDevice());
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mInfraredSensor.initPropertyState(mInfraredSensor.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        // True shows the active detector image with the "somebody" text; false shows the idle
        // image with "nobody".
        if (mInfraredSensor.getStatus()) {
            mIvImage.setImageResource(R.drawable.v2_infrared_detector_a);
            mTvState.setText(getString(R.string.somebody));

        } else {
            mIvImage.setImageResource(R.drawable.v2_infrared_detector_n);
            mTvState.setText(getString(R.string.nobody));

        }
    }
}
