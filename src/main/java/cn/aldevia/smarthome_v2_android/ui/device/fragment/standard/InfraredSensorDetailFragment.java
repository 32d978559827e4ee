/*
 * Shows an infrared sensor's state and lets the user toggle its protection mode. init wraps the
 * fragment's device in an InfraredSensor model. deviceStatusObserver feeds each reported property
 * into that model, and widgetChangeObserver redraws the image, state text and button label from
 * it. A click flips the model's protection flag, collects the "ProtectionStatus" property and
 * sends it through the presenter. The model is the shared state that all three paths read or
 * write.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.InfraredSensor;

import java.util.List;

public class InfraredSensorDetailFragment extends BaseDefaultNativeDetailFragment{
    @BindView(R.id.iv_device_img)
    ImageView ivImage;
    @BindView(R.id.tv_device_state)
    TextView tvState;
    @BindView(R.id.btn_infrared_protection_status)
    CommonIconButton btnInfrared;
    /**
     * Created in init. The observers and the click handler dereference it, so they rely on init
     * having run first.
     */
    private InfraredSensor infraredSensor;
    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_infrared_sensor;
    }

    @Override
    protected void init() {
        infraredSensor=new InfraredSensor(getDevice());
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty property) {
        infraredSensor.initPropertyState(infraredSensor.getSHBaseDevice().getProductId(),property);
    }

    @Override
    protected void widgetChangeObserver() {
        if (infraredSensor.getStatus()){
            ivImage.setImageResource(R.drawable.v2_infrared_detector_a);
        }else{
            ivImage.setImageResource(R.drawable.v2_infrared_detector_n);
        }

        // The button offers the opposite action: with protection on, the state reads enabled and
        // the button offers to close it.
        if(infraredSensor.getProtectStatus()){
            tvState.setText(R.string.device_infrared_protection_enable);
            btnInfrared.setText(R.string.device_infrared_protection_close);
        }else{
            tvState.setText(R.string.device_infrared_protection_disable);
            btnInfrared.setText(R.string.device_infrared_protection_open);
        }
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return 0;
    }

    @OnClick(R.id.btn_infrared_protection_status)
    public void onViewClicked(View view) {
        infraredSensor.beginTransaction();
        // Toggles from the current model value, so true becomes false. Only "ProtectionStatus" is
        // collected, and the transaction is closed before the list reaches the presenter.
        infraredSensor.setProtectStatus(!infraredSensor.getProtectStatus());
        List<XGDeviceProperty> propertyList=infraredSensor.getUpdateDeviceProperties("ProtectionStatus");
        infraredSensor.endTransaction();
        getPresenter().controlDevice(getDeviceId(), propertyList);
    }
}
