/*
 * Shows a floor-heating device's power state and target temperature, and sends changes to the
 * device. A FloorHeat model is built from the device in init, and deviceStatusObserver feeds each
 * reported property into it. widgetChangeObserver reads the model's temperature and power back
 * into two seek bars, a label and the power buttons. A click copies the shown progress and power
 * flag, changes one of them, writes both into the model inside a begin/end transaction, and passes
 * the property list for the changed property to the presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.FloorHeat;
import cn.aldevia.smarthome_v2_android.utils.widgets.VerticalSeekBar;

import java.util.List;

public class AliFloorHeatDetailFragment extends BaseNativeDetailFragment {


    @BindView(R.id.tv_heat_temp)
    TextView mTvHeatTemp;
    @BindView(R.id.sb_tem)
    SeekBar mSbTem;
    @BindView(R.id.sb_temp_show)
    VerticalSeekBar mSbTempShow;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.gp_control)
    Group mGpControl;

    /**
     * The temperature range is kept in degrees, while the seek bars hold an offset from
     * MIN_PROCESS, so each bar has 30 - 20 = 10 steps.
     */
    private static final int MAX_PROCESS = 30;
    private static final int MIN_PROCESS = 20;
    /**
     * This is the shown bar offset, from 0 to 10; the displayed temperature is mProgress +
     * MIN_PROCESS.
     */
    private int mProgress = 0;
    /**
     * setPowerSwitchButtonState keeps this in step with what is shown, so a click starts from the
     * displayed state.
     */
    private boolean on;

    private FloorHeat mFloorHeat;

    @Override
    protected int getChanged2OfflineImageViewId() {
        return R.id.iv_device_off;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return R.id.iv_device_on;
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
        mFloorHeat = new FloorHeat(getDevice());
        // Both bars get the same max so that one progress value can drive them both.
        mSbTem.setMax(MAX_PROCESS - MIN_PROCESS);
        mSbTempShow.setMax(MAX_PROCESS - MIN_PROCESS);
        mSbTempShow.setOnTouchListener(mTouchListener);
        mSbTem.setOnTouchListener(mTouchListener);
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mFloorHeat.initPropertyState(mFloorHeat.getSHBaseDevice().getProductId(),oneProperty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ali_detail_floor_heat;
    }

    @Override
    protected void widgetChangeObserver() {
        // Turns device degrees into a bar offset, so 24 gives 4. A temperature below 20 is clamped
        // to offset 0, so 15 is labelled 20℃.
        mProgress = mFloorHeat.getTemp() - 20;
        if (mProgress < 0) mProgress =0;
        on = mFloorHeat.isOn();
        mSbTem.setProgress(mProgress);
        mSbTempShow.setProgress(mProgress);
        mTvHeatTemp.setText(String.valueOf(mProgress + 20) + "℃");
        // Besides the buttons, this also updates on, which later clicks copy.
        setPowerSwitchButtonState( on);
    }

    // Consumes all touches so the seek bars only display the temperature
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };


    @OnClick({R.id.iv_device_on, R.id.iv_device_off, R.id.iv_temp_add, R.id.iv_temp_reduce})
    public void onViewClicked(View v) {
        String property = null;
        // The clicks work on copies, so mProgress and on keep the shown values until
        // widgetChangeObserver reads the model again.
        int tempProgress = mProgress;
        boolean tempOn = on;
        int id = v.getId();
        if (id == R.id.iv_device_on) {//打开
            property = "power_switch";
            tempOn = true;
        } else if (id == R.id.iv_device_off) {//关闭
            property = "power_switch";
            tempOn = false;
        } else if (id == R.id.iv_temp_add) {
            property = "temperature";
            // At offset 10 (30℃), add returns before any command is sent.
            if (tempProgress >= mSbTem.getMax()) return;
            tempProgress++;
        } else if (id == R.id.iv_temp_reduce) {
            property = "temperature";
            // At offset 0 (20℃), reduce returns without sending anything.
            if (tempProgress <= 0) return;
            tempProgress--;
        }
        // Both power and temperature are written to the model even though only one property name
        // is requested. The update list is taken before endTransaction.
        mFloorHeat.beginTransaction();
        mFloorHeat.setOn(tempOn);
        // Turns the offset back into degrees, so offset 5 becomes 25. The cast to byte is safe for
        // the 20 to 30 range.
        int realProcess = tempProgress + MIN_PROCESS;
        mFloorHeat.setTemp((byte)realProcess);
        List<XGDeviceProperty> properties = mFloorHeat.getUpdateDeviceProperties(property);
        mFloorHeat.endTransaction();
        getPresenter().controlDevice(mFloorHeat.getDeviceId(), properties);

    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        this.on = isOpen;
        // The control group shows only when the heater is on; when it is off, a different bar
        // drawable and a lighter text colour are used.
        if (isOpen) {
            mGpControl.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.ll_floor_heat_temp);
            // The old drawable's bounds are carried over so that the replacement draws in the same
            // area of the bar.
            Rect mBounds = mSbTempShow.getProgressDrawable().getBounds();
            mSbTempShow.setProgressDrawable(drawable);
            mSbTempShow.getProgressDrawable().setBounds(mBounds);
            mTvHeatTemp.setTextColor(getResources().getColor(R.color.color_404040));
        } else {
            mGpControl.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ll_floor_heat_temp_off);
            Rect mBounds = mSbTempShow.getProgressDrawable().getBounds();
            mSbTempShow.setProgressDrawable(drawable);
            mSbTempShow.getProgressDrawable().setBounds(mBounds);
            mTvHeatTemp.setTextColor(getResources().getColor(R.color.color_DEDEDE));
        }
    }
}
