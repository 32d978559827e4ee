/*
 * Emergency button detail screen that shows a single boolean status as the colours of a ripple
 * view. deviceStatusObserver feeds each device property into a OneStatusSensor.
 * widgetChangeObserver reads the sensor's status and picks one of two inner/outer colour pairs.
 * There is no control action on this screen.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;

import butterknife.BindView;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.RippleSpreadView;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.OneStatusSensor;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.NativeDeviceDetailPresenter;

public class EmergencyBtnDetailFragment
        extends BaseNativeDetailFragment<NativeDeviceDetailPresenter> {
    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolbar;
    @BindView(R2.id.layout_empty_view)
    View mEmptyView;
    @BindView(R2.id.rippleSpread)
    RippleSpreadView mRsEmergencyBtn;

    private OneStatusSensor mEmergencyBtn;

    @Override
    protected int getChanged2OfflineImageViewId() {
        return 0;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    protected CustomerToolBar getToolbarView() {
        return mToolbar;
    }

    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected void init() {
        // The sensor reads its status from the "emergency_button" property of this device.
        mEmergencyBtn = new OneStatusSensor(getDevice(), "emergency_button");
    }


    @Override
    protected void widgetChangeObserver() {
        boolean status = mEmergencyBtn.getStatus();
        // A false status uses the "nor" colour pair and a true status uses the "un" pair. Both
        // inner and outer colours are set each time, so no colour from the previous state is left
        // behind.
        if (!status) {
            mRsEmergencyBtn.setInnerColor(CommonUtil.getColor(R.color.color_rsv_inner_nor));
            mRsEmergencyBtn.setOutColor(CommonUtil.getColor(R.color.color_rsv_outer_nor));
        } else {
            mRsEmergencyBtn.setInnerColor(CommonUtil.getColor(R.color.color_rsv_inner_un));
            mRsEmergencyBtn.setOutColor(CommonUtil.getColor(R.color.color_rsv_outer_un));
        }
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty property) {
        mEmergencyBtn.initPropertyState(mEmergencyBtn.getSHBaseDevice().getProductId(), property);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emergency_button;
    }
}
