/*
 * Shows and switches a light through an OnSwitchDevice model made from the fragment's device.
 * deviceStatusObserver feeds reported properties into the model. widgetChangeObserver reads the
 * power state back and calls setPowerSwitchButtonState, which records it and swaps the lamp image.
 * Clicking the on or off view builds a power-switch update from the model and sends it through the
 * presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.OnSwitchDevice;

import java.util.List;

/**
 * 无照灯。
 */
public class LightDetailFragment extends BaseNativeDetailFragment {

    private OnSwitchDevice mOnSwitchDevice;

    /**
     * Changed only by setPowerSwitchButtonState, so it follows the displayed state rather than the
     * last command sent.
     */
    private boolean isOn;//上报的 开关

    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolbar;

    @BindView(R2.id.iv_light)
    ImageView mIvImage;

    @BindView(R2.id.layout_empty_view)
    View mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_light;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return R.id.iv_light_changed_off;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return R.id.iv_light_changed_on;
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
        mOnSwitchDevice = new OnSwitchDevice(getDevice());
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mOnSwitchDevice.initPropertyState(mOnSwitchDevice.getSHBaseDevice().getProductId()
                , oneProperty);
    }

    @OnClick({R2.id.iv_light_changed_on,
            R2.id.iv_light_changed_off})
    public void onViewClick(View view) {
        // Starts from the displayed state, and each of the two bound views overrides it with its
        // own value.
        boolean tempOn = isOn;

        int viewId = view.getId();
        if (viewId == R.id.iv_light_changed_on) {
            tempOn = true;

        } else if (viewId == R.id.iv_light_changed_off) {
            tempOn = false;

        }
        // Only the power switch property is asked for. isOn is left untouched, so the image
        // changes only once the device reports the new state.
        mOnSwitchDevice.beginTransaction();
        mOnSwitchDevice.setOn(tempOn);
        List<XGDeviceProperty> updateDeviceProperties =
                mOnSwitchDevice.getUpdateDeviceProperties(OnSwitchDevice.PROPERTY_POWER_SWITCH);
        mOnSwitchDevice.endTransaction();
        getPresenter().controlDevice(mOnSwitchDevice.getDeviceId(), updateDeviceProperties);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        isOn = isOpen;
        // The lit image shows when isOpen is true and the dark one otherwise.
        mIvImage.setImageResource(
                isOpen ? R.drawable.img_light_on : R.drawable.img_light_off);
    }

    @Override
    protected void widgetChangeObserver() {
        isOn = mOnSwitchDevice.isOn();
        setPowerSwitchButtonState(isOn);
    }
}
