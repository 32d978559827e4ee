/*
 * Shows a light's power state as an image and lets the user switch it on or off. An OnSwitchDevice
 * model is built in init, and deviceStatusObserver feeds each reported property into it.
 * widgetChangeObserver reads the on flag back and hands it to setPowerSwitchButtonState, which
 * stores the flag and swaps the image. Clicks on the on and off views set the model's power inside
 * a begin/end transaction and send the power-switch property list to the presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.OnSwitchDevice;

import java.util.List;

public class AliLightDetailFragment extends BaseNativeDetailFragment{

    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    private OnSwitchDevice mOnSwitchDevice;
    /**
     * This is the shown power state, kept by setPowerSwitchButtonState, which clicks copy as their
     * starting value.
     */
    private boolean isOn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ali_detail_light;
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
        mOnSwitchDevice.initPropertyState(mOnSwitchDevice.getSHBaseDevice().getProductId(),oneProperty);
    }

    @OnClick({R.id.iv_light_changed_on, R.id.iv_light_changed_off})
    public void onViewClick(View view) {

        boolean tempOn = isOn;

        int id = view.getId();
        if ( id == R.id.iv_light_changed_on) {//打开
            tempOn = true;
        } else if (id == R.id.iv_light_changed_off) {//关闭
            tempOn = false;
        }

        // setOn has to sit between beginTransaction and endTransaction, and the update list is
        // read before the transaction ends.
        mOnSwitchDevice.beginTransaction();
        mOnSwitchDevice.setOn(tempOn);
        List<XGDeviceProperty> properties = mOnSwitchDevice.getUpdateDeviceProperties(OnSwitchDevice.PROPERTY_POWER_SWITCH);
        mOnSwitchDevice.endTransaction();
        // isOn and the image are not changed here; they follow the model the next time
        // widgetChangeObserver runs.
        getPresenter().controlDevice(mOnSwitchDevice.getDeviceId(), properties);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        this.isOn = isOpen;
        mIvImage.setImageResource(isOpen?R.drawable.img_light_on:R.drawable.img_light_off);
    }

    @Override
    protected void widgetChangeObserver() {
        // Sets the field and then calls setPowerSwitchButtonState, which stores the same value
        // again and picks the on or off image.
        isOn = mOnSwitchDevice.isOn();
        setPowerSwitchButtonState(isOn);
    }
}
