/*
 * Shows a native detail screen for an air conditioner and turns taps into device property updates.
 * Device reports arrive through deviceStatusObserver and are merged into an AliAirCondition model,
 * and widgetChangeObserver then redraws the temperature, the power buttons and the mode and wind
 * icons from that model. Each control tap starts from the last rendered values, writes the changed
 * value into the model inside a begin/end transaction, and sends only the named property to the
 * presenter. Mode and wind speed are picked from a bottom panel that slides in over the screen.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ControlItemAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.AliAirCondition;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.AirConditionDetailPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AliAirConditionDetailFragment extends BaseNativeDetailFragment<AirConditionDetailPresenter> {

    public static final String AIR_CONDITION = "AIR_CONDITION";
    /**
     * Lowest target temperature; seek bar progress is the offset from it, so progress 0 is 16
     * degrees and progress 16 is 32 degrees.
     */
    private static final int MIN_PROCESS = 16;
    private static final int MAX_PROCESS = 32;

    @BindView(R.id.tool_bar)
    CustomerToolBar mToolbar;
    @BindView(R.id.sb_temp)
    SeekBar mSbTemp;
    // control part
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.cl_control_part)
    ConstraintLayout mControlPart;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.iv_wind_icon)
    ImageView mIvWindIcon;
    @BindView(R.id.iv_mode_icon)
    ImageView mIvModeIcon;
    @BindView(R.id.iv_temp_reduce)
    ImageView mIvTempReduce;

    // Control Panel
    @BindView(R.id.control_panel)
    FrameLayout mControlPanel;
    @BindView(R.id.tv_control)
    TextView mTvControl;
    @BindView(R.id.rv_control)
    RecyclerView mRvControl;

    /**
     * Holds the device's property state: written by device reports and by the click handlers, and
     * read when the widgets are redrawn.
     */
    private AliAirCondition mAirCondition;

    /**
     * Target temperature minus MIN_PROCESS as last drawn; it is assigned only in
     * widgetChangeObserver, so taps build on what the screen shows.
     */
    private int mProgress;
    /**
     * Power state as last drawn, also assigned only in widgetChangeObserver.
     */
    private boolean on = false;

    private ControlItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_air_condition;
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
    protected boolean isOffLineButtonSmall() {
        return true;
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
        // Consumes every touch, so the seek bar can't be dragged and only shows progress set from
        // device state.
        mSbTemp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // A max of 16 gives progress 0 to 16, which maps to 16 to 32 degrees once MIN_PROCESS is
        // added back.
        mSbTemp.setMax(MIN_PROCESS);

        // The model must exist before any device report or redraw, since deviceStatusObserver and
        // widgetChangeObserver both use it.
        mAirCondition = new AliAirCondition(getDevice());
        initControlPanel();
    }

    @Override
    protected AirConditionDetailPresenter createPresenter() {
        return new AirConditionDetailPresenter(this);
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        // Each reported property is merged into the model keyed by the device's product id;
        // redrawing is left to widgetChangeObserver.
        mAirCondition.initPropertyState(mAirCondition.getSHBaseDevice().getProductId(), oneProperty);
    }

    @OnClick({R.id.iv_temp_reduce, R.id.iv_temp_add, R.id.iv_device_on, R.id.iv_device_off, R.id.tv_mode, R.id.tv_wind_speed, R.id.iv_close})
    public void onViewClicked(View view) {
        // Local copies, so a tap that hits a limit returns without touching the fields, and a sent
        // change shows only after the device reports back.
        int temp = mProgress;
        boolean on = this.on;
        String propertyId = null;

        int id = view.getId();
        if (id == R.id.iv_temp_reduce) {
            propertyId   = "TargetTemperature";
            // At progress 0 (16 degrees) the tap sends nothing.
            if (temp <= 0) {
                return;
            } else {
                temp--;
            }
        } else if (id == R.id.iv_temp_add) {
            propertyId = "TargetTemperature";
            // At the seek bar max (progress 16, 32 degrees) the tap sends nothing.
            if (temp >= mSbTemp.getMax()) {
                return;
            } else {
                temp++;
            }
        } else if (id == R.id.iv_device_on) {
            propertyId = "PowerSwitch";
            on = true;
        } else if (id == R.id.iv_device_off) {
            propertyId = "PowerSwitch";
            on = false;
        } else if (id == R.id.tv_mode) {
            propertyId = "WorkMode";
            // Mode choices are laid out four to a row; the wind speed branch uses three.
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 4));
            Drawable modeDrawable = getResources().getDrawable(R.drawable.ic_func_warm);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(modeDrawable, null, null, null);
            mTvControl.setText("模式");

            showBottomControlWithType("mode");
        } else if (id == R.id.tv_wind_speed) {
            propertyId = "WindSpeed";
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 3));
            Drawable windDrawable = getResources().getDrawable(R.drawable.ic_air_condition_wind);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(windDrawable, null, null, null);
            mTvControl.setText("风速");

            showBottomControlWithType("wind_speed");
        } else if (id == R.id.iv_close) {
            // This property id is never used, because the panel branches return before any update
            // is built.
            propertyId = "PowerSwitch";
            // hide panel
            if (mControlPanel.getVisibility() == View.VISIBLE) {
                mControlPanel.setVisibility(View.GONE);
                // Hides the panel, then slides it down by its own height over 500 ms; it only runs
                // when the panel is showing.
                TranslateAnimation hideAction = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 1);
                hideAction.setDuration(500);
                mControlPanel.setAnimation(hideAction);
            }
        }


        // Opening or closing a panel changes nothing on the device.
        if (id == R.id.tv_mode || id == R.id.tv_wind_speed || id == R.id.iv_close) {
            return;
        }

        // Writes both temperature and power into the model, but the update list holds only the
        // property named by propertyId. Example: progress 9 and add gives temp 10, target 26, and
        // an update for "TargetTemperature".
        mAirCondition.beginTransaction();
        mAirCondition.setTargetTemp(temp + MIN_PROCESS);
        mAirCondition.setOn(on);
        List<XGDeviceProperty> deviceProperties = mAirCondition.getUpdateDeviceProperties(propertyId);
        mAirCondition.endTransaction();

        // Nothing is redrawn here; the screen changes when the device's new state comes back
        // through deviceStatusObserver.
        getPresenter().controlDevice(mAirCondition.getDeviceId(), deviceProperties);
    }

    @Override
    protected void widgetChangeObserver() {
        // Example: a target of 25 gives progress 9 and the label "25"; a target of 14 is clamped
        // to progress 0, so the label reads "16".
        mProgress = (int) (mAirCondition.getTargetTemp() - MIN_PROCESS);
        if (mProgress < 0) {
            mProgress = 0;
        }

        on = mAirCondition.isOn();

        mSbTemp.setProgress(mProgress);
        mTvTemp.setText(String.valueOf(mProgress + MIN_PROCESS));
        setPowerSwitchButtonState(on);

        // The temperature and mode controls are shown only while the device is on.
        mControlPart.setVisibility(on ? View.VISIBLE : View.GONE);
        showDifIconWithStatus();
    }

    private void initControlPanel() {

        mAdapter = new ControlItemAdapter(new ArrayList<>());

        mRvControl.setAdapter(mAdapter);
    }


    private void showDifIconWithStatus() {
        // The model supplies the wind and mode icon resources for its current values.
        mIvWindIcon.setBackgroundResource(mAirCondition.getWindResIcon());

        mIvModeIcon.setBackgroundResource(mAirCondition.getModeResIcon());

        // Reduce is disabled at or below 16 degrees, which matches the progress 0 check in
        // onViewClicked.
        if (mAirCondition.getTargetTemp() <= MIN_PROCESS) {
            mIvTempReduce.setImageResource(R.drawable.ic_reduce_disable);
            mIvTempReduce.setEnabled(false);
        } else {
            mIvTempReduce.setImageResource(R.drawable.ic_reduce);
            mIvTempReduce.setEnabled(true);
        }
    }

    private void showBottomControlWithType(String propertyId) {
        mControlPanel.setVisibility(View.VISIBLE);
        // Slides the panel up from one panel height below its place to its place, over 500 ms.
        TranslateAnimation showAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        showAction.setDuration(500);
        mControlPanel.setAnimation(showAction);

        // The presenter supplies the choices for the panel type ("mode" or "wind_speed") and the
        // device's product id.
        List<ControlItem> items = getPresenter().getControlItem(propertyId, getDevice().getProductId());

        mAdapter.replaceData(items);
        // A new listener replaces the old one each time the panel opens.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ControlItem item = mAdapter.getItem(position);
                // Both current values are read so the one the item doesn't change is written back
                // unchanged.
                int mode = mAirCondition.getMode();
                int windSpeed = mAirCondition.getWindSpeed();

                String propertyId;

                // An item whose property id is "mode" changes the mode, and any other id is taken
                // as wind speed. The update is built for the device property that changed.
                if (TextUtils.equals(item.getPropertyId(), "mode")) {
                    mode = item.getEnumValue();
                    propertyId = AliAirCondition.PROPERTY_WORK_MODE;
                } else {
                    windSpeed = item.getEnumValue();
                    propertyId = AliAirCondition.PROPERTY_WIND_SPEED;
                }

                // Only the property that changed is sent, though both mode and wind speed are set
                // in the model.
                mAirCondition.beginTransaction();
                mAirCondition.setMode(mode);
                mAirCondition.setWindSpeed(windSpeed);

                List<XGDeviceProperty> updates = mAirCondition.getUpdateDeviceProperties(propertyId);
                mAirCondition.endTransaction();

                getPresenter().controlDevice(mAirCondition.getDeviceId(), updates);
            }
        });
    }

}
