/*
 * Shows one light with a single on/off state held in an OnSwitchDevice. Status updates from the
 * device go into the model. widgetChangeObserver then reads the model's state back and applies it
 * to the base switch and to the light image. Tapping either of the two on/off image views sends a
 * power-switch command through the base presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.OnSwitchDevice;

import java.util.List;

public class LightDetailFragment extends BaseDefaultNativeDetailFragment {

    /**
     * Switched between the on and off drawables in setPowerSwitchButtonState.
     */
    @BindView(2794)
    ImageView mIvImage;

    private OnSwitchDevice mOnSwitchDevice;
    /**
     * Mirrors the last state shown. onViewClick uses it as the value when the tapped view matches
     * neither id.
     */
    private boolean isOn;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_device_light;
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
    protected void init() {
        mOnSwitchDevice = new OnSwitchDevice(getDevice());
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty xgDeviceProperty) {
        mOnSwitchDevice.initPropertyState(mOnSwitchDevice.getSHBaseDevice().getProductId(), xgDeviceProperty);
    }

    @OnClick({R.id.iv_light_changed_on, R.id.iv_light_changed_off})
    public void onViewClick(View v) {
        // Starting from the current state means that any other view id resends the unchanged
        // value.
        boolean value = isOn;
        int id = v.getId();
        if (id == R.id.iv_light_changed_on) {
            value = true;
        } else if (id == R.id.iv_light_changed_off) {
            value = false;
        }
        // getUpdateDeviceProperties runs inside the transaction, after setOn, so the list it
        // returns carries the new power-switch value.
        mOnSwitchDevice.beginTransaction();
        mOnSwitchDevice.setOn(value);
        List<XGDeviceProperty> properties = mOnSwitchDevice.getUpdateDeviceProperties(OnSwitchDevice.PROPERTY_POWER_SWITCH);
        mOnSwitchDevice.endTransaction();
        // The property list goes to the base presenter together with this device's id.
        getPresenter().controlDevice(mOnSwitchDevice.getDeviceId(), properties);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean on) {
        super.setPowerSwitchButtonState(on);
        // The flag is stored here so both the switch path and widgetChangeObserver keep isOn in
        // step with the picture.
        isOn = on;
        mIvImage.setImageResource(on?R.drawable.img_light_on:R.drawable.img_light_off);
    }

    @Override
    protected void widgetChangeObserver() {
        boolean isOpen = mOnSwitchDevice.isOn();
        this.isOn = isOpen;
        setPowerSwitchButtonState(isOpen);
    }
}
