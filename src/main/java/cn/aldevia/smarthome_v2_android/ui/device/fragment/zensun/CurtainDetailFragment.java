/*
 * Shows a curtain as open or closed and sends open and close commands, mapping "open" onto the on
 * flag of an OnSwitchDevice model. deviceStatusObserver feeds each reported property into the
 * model, widgetChangeObserver reads the on flag and redraws, and each click sends only the power
 * switch property through the presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.OnSwitchDevice;

import java.util.List;

public class CurtainDetailFragment extends BaseDefaultNativeDetailFragment{
    @BindView(R2.id.iv_image)
    ImageView mIvImage;
    private OnSwitchDevice mCurtain;
    private boolean isOn;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_device_curtain;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return 0;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    protected void init() {
        mCurtain = new OnSwitchDevice(getDevice());
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mCurtain.initPropertyState(mCurtain.getSHBaseDevice().getProductId(),oneProperty);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        // isOn is updated on every call, including calls made from the base class, so the next
        // click starts from the shown state.
        isOn =isOpen;
        // The picture is the only view here that shows open versus closed.
        mIvImage.setImageResource(isOpen? R.drawable.img_curtains_open:R.drawable.img_curtains_close);
    }

    @Override
    protected void widgetChangeObserver() {
        isOn =mCurtain.isOn();
        setPowerSwitchButtonState(isOn);
    }

    @OnClick({R2.id.iv_curtain_control_open, R2.id.iv_curtain_control_close})
    public void onViewClick(View view){
        // If the id matches neither button, the current state is sent unchanged.
        boolean tempOn=isOn;
        int id = view.getId();
        if (id == R.id.iv_curtain_control_open) {
            tempOn =true;
        } else if (id == R.id.iv_curtain_control_close) {
            tempOn =false;
        }
        mCurtain.beginTransaction();
        mCurtain.setOn(tempOn);
        // Only the power switch property is collected, even though the transaction could hold more
        // changes.
        List<XGDeviceProperty> properties = mCurtain.getUpdateDeviceProperties(OnSwitchDevice.PROPERTY_POWER_SWITCH);
        mCurtain.endTransaction();
        getPresenter().controlDevice(mCurtain.getDeviceId(),properties);
    }
}
