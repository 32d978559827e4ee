/*
 * Shows a floor heater's power and target temperature and sends commands to change them.
 * deviceStatusObserver passes reported properties into the FloorHeat model, and
 * widgetChangeObserver turns the model's temperature into a seek bar progress and redraws. The
 * add, reduce and power buttons build a new state, write it into the model inside a transaction
 * and send the properties for one property name. setPowerSwitchButtonState also switches the
 * display bar's drawable and text color between the on and off looks.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.FloorHeat;
import cn.aldevia.smarthome_v2_android.utils.widgets.VerticalSeekBar;

import java.util.List;

public class FloorHeatDetailFragment extends BaseDefaultNativeDetailFragment {
    @BindView(R2.id.sb_temp) SeekBar mSbTem;
    @BindView(R2.id.tv_heat_temp) TextView mTvHeatTemp;
    @BindView(R2.id.sb_temp_show) VerticalSeekBar mSbTempShow;
    @BindView(R2.id.v_control_bar)
    View mVControlBar;

    private boolean on;
    private int mProgress = 0;
    private FloorHeat mFloorHeat;
    /**
     * Progress 0..10 maps to 20..30 degrees.
     */
    private static final int MAX_PROCESS = 30;
    private static final int MIN_PROCESS = 20;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_device_floor_heat;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return R.id.iv_device_off;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return R.id.iv_device_on;
    }

    @Override
    protected void init() {
        mFloorHeat = new FloorHeat(getDevice());
        mSbTem.setMax(MAX_PROCESS - MIN_PROCESS);
        mSbTempShow.setMax(MAX_PROCESS - MIN_PROCESS);
        // Both bars share a listener that swallows touches, so one serves as the control readout
        // and the other as a display; only the buttons change the value.
        mSbTempShow.setOnTouchListener(mTouchListener);
        mSbTem.setOnTouchListener(mTouchListener);
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mFloorHeat.initPropertyState(mFloorHeat.getSHBaseDevice().getProductId(),oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        // For example, a temperature of 25 gives progress 5; anything below 20 is clamped to 0,
        // which shows as 20.
        mProgress=mFloorHeat.getTemp()-MIN_PROCESS;
        if(mProgress<0){
            mProgress =0;
        }
        on =mFloorHeat.isOn();
        mSbTem.setProgress(mProgress);
        mSbTempShow.setProgress(mProgress);
        mTvHeatTemp.setText(String.valueOf(MIN_PROCESS+mProgress) + "℃");
        setPowerSwitchButtonState(on);
    }

    @OnClick({R2.id.iv_device_on, R2.id.iv_device_off, R2.id.iv_temp_add, R2.id.iv_temp_reduce})
    public void onViewClicked(View v) {
        String property=null;
        int tempProgress=mProgress;
        // Copies are changed so the shown state stays as it is until the device reports back.
        boolean tempOn=on;
        int id = v.getId();
        if (id == R.id.iv_device_on) {
            property = "power_switch";
            tempOn =true;
        } else if (id == R.id.iv_device_off) {
            property = "power_switch";
            tempOn =false;
        } else if (id == R.id.iv_temp_add) {
            property = "temperature";
            // Progress 10 is 30 degrees; at that point nothing is sent.
            if (tempProgress >= mSbTem.getMax()){
                return;
            }
            tempProgress++;
        } else if (id == R.id.iv_temp_reduce) {
            property= "temperature";
            if(tempProgress<=0){
                return;
            }
            tempProgress--;
        }
        // Power and temperature are both written, but only the properties for the clicked property
        // name are requested.
        mFloorHeat.beginTransaction();
        mFloorHeat.setOn(tempOn);
        // For example, reduce at progress 5 gives 4, which becomes 20 + 4 = 24 degrees.
        int realProcess = MIN_PROCESS+tempProgress;
        mFloorHeat.setTemp((byte) realProcess);
        List<XGDeviceProperty> properties = mFloorHeat.getUpdateDeviceProperties(property);
        mFloorHeat.endTransaction();
        getPresenter().controlDevice(mFloorHeat.getDeviceId(),properties);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        // Keeps the power field in step with every caller, not only widgetChangeObserver.
        on =isOpen;
        if(isOpen){
            mVControlBar.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.ll_floor_heat_temp);
            // The old drawable's bounds are copied onto the new one, so it is drawn over the same
            // area right away; a new Drawable starts with empty bounds.
            Rect tempBounds = mSbTempShow.getProgressDrawable().getBounds();
            mSbTempShow.setProgressDrawable(drawable);
            mSbTempShow.getProgressDrawable().setBounds(tempBounds);
            mTvHeatTemp.setTextColor(getResources().getColor(R.color.color_404040));
        }else{
            mVControlBar.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ll_floor_heat_temp_off);
            Rect tempBounds = mSbTempShow.getProgressDrawable().getBounds();
            mSbTempShow.setProgressDrawable(drawable);
            mSbTempShow.getProgressDrawable().setBounds(tempBounds);
            mTvHeatTemp.setTextColor(getResources().getColor(R.color.color_DEDEDE));
        }
    }

    /**
     * Returning true consumes every touch, which makes both seek bars display-only.
     */
    private static class SeekBarTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * A single instance serves both bars; it is created with the fragment, so it already exists
     * when init runs.
     */
    private View.OnTouchListener mTouchListener = new SeekBarTouchListener();
}
