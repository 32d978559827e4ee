/*
 * Shows a single-state sensor: a door sensor, or another sensor kind chosen by the category id.
 * init picks a model from the category, and deviceStatusObserver passes each property to that
 * model. widgetChangeObserver then sets the state text and image from it. Every method returns
 * early when the category is empty, since no model exists then.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.OnSwitchDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.OneStatusSensor;

public class OneStatusSensorDetailFragment extends BaseDefaultNativeDetailFragment {
    @BindView(R.id.iv_device_img)
    ImageView mIvImage;
    @BindView(R.id.tv_device_state)
    TextView mTvState;

    /**
     * Only one of these two is created, depending on mCurCategory. The other stays null, so each
     * use checks the category first.
     */
    private OnSwitchDevice mDoorSensor;
    private OneStatusSensor mSensor;
    /**
     * Read once in init and then used to choose the branch. A null or empty value means nothing is
     * updated or shown.
     */
    private String mCurCategory;


    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_device_single_state;
    }

    @Override
    protected void init() {
        mCurCategory = getCategoryId();
        if (TextUtils.isEmpty(mCurCategory)){
            return;
        }
        // Exact, case-sensitive match. "door_sensor" uses the on/off model, and any other
        // non-empty id goes to OneStatusSensor with that id.
        if (mCurCategory.equals("door_sensor")){
            mDoorSensor = new OnSwitchDevice(getDevice());
        }else {
            mSensor = new OneStatusSensor(getDevice(),mCurCategory);
        }
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty property) {
        if (TextUtils.isEmpty(mCurCategory)){
            return;
        }
        if (mCurCategory.equals("door_sensor")){
            mDoorSensor.initPropertyState(mDoorSensor.getSHBaseDevice().getProductId(),property);
        }else {
            mSensor.initPropertyState(mSensor.getSHBaseDevice().getProductId(),property);
        }
    }

    @Override
    protected void widgetChangeObserver() {
        if (TextUtils.isEmpty(mCurCategory)){
            return;
        }
        if (mCurCategory.equals("door_sensor")){
            // isOn maps to the open text. The image is the same whatever the state.
            mTvState.setText(getString(mDoorSensor.isOn() ? R.string.door_open : R.string.door_close));
            mIvImage.setImageResource(R.drawable.v2_icon_fluxgate_sensor);
        }else {
            // A true status reads as a problem and false as normal. For example, a gas sensor
            // reporting true shows the problem text and the _a gas image.
            mTvState.setText(getString(mSensor.getStatus() ? R.string.problem: R.string.common));
            showStatusWithCategory();
        }
    }

    /**
     * Only smoke, gas and water sensors get a status image. "body_sensor" and unknown categories
     * leave the image unchanged.
     */
    private void showStatusWithCategory(){
        switch (mCurCategory){
            case "smoke_sensor":
                mIvImage.setImageResource(mSensor.getStatus() ? R.drawable.v2_smoke_detector_a: R.drawable.v2_smoke_detector_n);
                break;
            case "gas_sensor":
                mIvImage.setImageResource(mSensor.getStatus() ? R.drawable.v2_fuel_gas_detector_a: R.drawable.v2_fuel_gas_detector_n);
                break;
            case "water_sensor":
                mIvImage.setImageResource(mSensor.getStatus() ? R.drawable.v2_water_sensor_a: R.drawable.v2_water_sensor_n);
                break;
            case "body_sensor":
                break;
            default:
                break;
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
}
