/*
 * Shows and controls a floor heating device through a FloorHeat model built from the fragment's
 * device. deviceStatusObserver feeds reported properties into the model, and widgetChangeObserver
 * copies the model's temperature and power state into two seek bars, a text label and the power
 * switch state. Temperatures are held as seek-bar progress offset by MIN_PROCESS, so 20 to 30
 * degrees maps to progress 0 to 10. Clicks on the power and plus/minus buttons build a property
 * update from the model and send it through the presenter. mProgress and on change only when new
 * state is shown, not when a command is sent.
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
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.FloorHeat;
import cn.aldevia.smarthome_v2_android.utils.widgets.VerticalSeekBar;

import java.util.List;

/**
 * 地暖控制器详情页
 */

public class FloorHeatDetailFragment extends BaseNativeDetailFragment {

    /**
     * Upper end of the settable temperature; together with MIN_PROCESS it gives both seek bars a
     * max of 30 - 20 = 10.
     */
    private static final int MAX_PROCESS = 30;
    private static final int MIN_PROCESS = 20;

    /**
     * Returning true consumes every touch event, so neither seek bar reacts to dragging.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    /**
     * Seek-bar progress, meaning the shown temperature minus MIN_PROCESS, kept at 0 or above.
     */
    private int mProgress = 0;

    /**
     * Last power state shown on screen; each click starts from it.
     */
    private boolean on;

    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolbar;

    @BindView(R2.id.layout_empty_view)
    View mEmptyView;

    @BindView(R2.id.sb_floor_temp_show)
    VerticalSeekBar mSbTempShow;// 地暖温度条形显示(主要用于地暖开关样式显示)

    @BindView(R2.id.tv_detail_floor_heat_temp)//设置地暖温度
            TextView mTvHeatTemp;

    @BindView(R2.id.gp_device_control)//需要根据开关状态 隐藏或显示的View
            Group mGpControl;

    @BindView(R2.id.sb_floor_temp)
    SeekBar mSbTem;

    private FloorHeat mFloorHeat;


    @Override
    protected CustomerToolBar getToolbarView() {
        return mToolbar;
    }

    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_floor_heat;
    }

    @Override
    protected void init() {
        mFloorHeat = new FloorHeat(getDevice());
        mSbTem.setMax(MAX_PROCESS - MIN_PROCESS);
        mSbTempShow.setMax(MAX_PROCESS - MIN_PROCESS);
        // seek bars only display the value, touches are swallowed
        mSbTempShow.setOnTouchListener(mTouchListener);
        mSbTem.setOnTouchListener(mTouchListener);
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
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mFloorHeat.initPropertyState(mFloorHeat.getSHBaseDevice().getProductId()
                , oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        // Example: a reported 25 gives progress 5 and the label "25℃". A reported 18 is raised to
        // progress 0, so the label reads 20℃. Values above 30 are not clamped here: 32 gives
        // progress 12, the seek bars cap it at their max, and the label still reads 32℃.
        mProgress = mFloorHeat.getTemp() - MIN_PROCESS;
        if (mProgress < 0) {
            mProgress = 0;
        }
        on = mFloorHeat.isOn();
        mSbTem.setProgress(mProgress);
        mSbTempShow.setProgress(mProgress);
        mTvHeatTemp.setText(String.valueOf(mProgress + MIN_PROCESS) + "℃");

        setPowerSwitchButtonState(on);
    }


    @OnClick({R2.id.iv_device_on, R2.id.iv_device_off, R2.id.iv_temp_add, R2.id.iv_temp_reduce})
    public void onViewClicked(View view) {
        String property = null;
        // Works on copies, so the fields keep the displayed state until the device reports back.
        int tempProgress = mProgress;
        boolean tempOn = on;

        int viewId = view.getId();
        if (viewId == R.id.iv_device_on) {
            property = "power_switch";
            tempOn = true;
        } else if (viewId == R.id.iv_device_off) {
            property = "power_switch";
            tempOn = false;
        } else if (viewId == R.id.iv_temp_add) {
            property = "temperature";
            // Stops at progress 10 (30℃). When progress is already above max, as in the 32 case,
            // plus does nothing either.
            if (tempProgress >= mSbTem.getMax()) {
                return;
            }
            ++tempProgress;

        } else if (viewId == R.id.iv_temp_reduce) {
            property = "temperature";
            // Stops at progress 0 (20℃).
            if (tempProgress <= 0) {
                return;
            }
            --tempProgress;
        }

        // Both power and temperature are written into the model; the name in property selects
        // which change getUpdateDeviceProperties builds the update for.
        mFloorHeat.beginTransaction();
        mFloorHeat.setOn(tempOn);
        int realProcess = tempProgress + MIN_PROCESS;
        // The sum is always 20 to 30 here, so the byte cast cannot overflow.
        mFloorHeat.setTemp((byte) realProcess);
        List<XGDeviceProperty> updateDeviceProperties = mFloorHeat.getUpdateDeviceProperties(property);
        mFloorHeat.endTransaction();
        getPresenter().controlDevice(mFloorHeat.getDeviceId(), updateDeviceProperties);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        on = isOpen;
        if (isOpen) {
            mGpControl.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.ll_floor_heat_temp);
            // The old drawable's bounds are copied onto the replacement so it is drawn over the
            // same area as before.
            Rect bounds = mSbTempShow.getProgressDrawable().getBounds();
            mSbTempShow.setProgressDrawable(drawable);
            mSbTempShow.getProgressDrawable().setBounds(bounds);
            mTvHeatTemp.setTextColor(getResources().getColor(R.color.color_404040));
        } else {
            // Off hides the temperature controls and switches the bar and label to their grey
            // styles.
            mGpControl.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ll_floor_heat_temp_off);
            Rect bounds = mSbTempShow.getProgressDrawable().getBounds();
            mSbTempShow.setProgressDrawable(drawable);
            mSbTempShow.getProgressDrawable().setBounds(bounds);
            mTvHeatTemp.setTextColor(getResources().getColor(R.color.color_DEDEDE));
        }
    }
}
