/*
 * Controls a central air conditioner through a `CenterAirCondition` model and a presenter.
 * `deviceStatusObserver` writes incoming properties into the model, and `widgetChangeObserver`
 * copies the model's state to the temperature text, seek bar, power button, icons and panel
 * visibility. Temperature and power clicks, and taps in the bottom-sheet panel, all follow the
 * same steps: set values between `beginTransaction` and `endTransaction`, read the properties for
 * the changed property id, then send them through `getPresenter().controlDevice`. `mProgress` and
 * `on` keep the last displayed state, which the click handlers start from.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ControlItemAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.CenterAirCondition;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.CenterAirConditionDetailPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CenterAirConditionDetailFragment extends BaseDefaultNativeDetailFragment<CenterAirConditionDetailPresenter> implements OnItemClickListener {


    @BindView(R2.id.tv_temp)
    TextView mTvTemp;

    @BindView(R2.id.iv_temp_reduce)
    ImageView mIvTempReduce;

    @BindView(R2.id.tv_wind_orientation)
    TextView mTvWindOrientation;

    @BindView(R2.id.iv_wind_icon)
    ImageView mIvWindIcon;
    @BindView(R2.id.iv_wind_vertical_icon)
    ImageView mIvWindVerticalIcon;
    @BindView(R2.id.iv_wind_horizontal_icon)
    ImageView mIvWindHorizontalIcon;
    @BindView(R2.id.iv_mode_icon)
    ImageView mIvModeIcon;
    @BindView(R2.id.sb_temp)
    SeekBar mSbTemp;


    @BindView(R2.id.v_state_container)
    View mVStateContainer;

    TextView mTvControl;
    RecyclerView mRvControl;

    /**
     * Seek bar position, equal to the target temperature minus `MIN_PROCESS`; for example 24 gives
     * 8.
     */
    private int mProgress;
    private boolean on = false;

    /**
     * Temperatures run from 16 to 30, so the seek bar's maximum is 14.
     */
    private static final int MIN_PROCESS = 16;
    private static final int MAX_PROCESS = 30;

    private BottomSheetDialog mControlPanel;
    private ControlItemAdapter mAdapter;
    private CenterAirCondition mAirCondition;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_center_air_condition;
    }

    @Override
    protected int getBottomControlLayoutId() {
        return R.layout.layout_center_air_condition_bottom;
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
        return false;
    }

    @Override
    protected void init() {
        // The seek bar is disabled and only displays the value; the reduce and add buttons change
        // the temperature.
        mSbTemp.setEnabled(false);
        mSbTemp.setMax(MAX_PROCESS - MIN_PROCESS);
        mAirCondition = new CenterAirCondition(getDevice());
        initControlPanel();
    }

    @Override
    protected CenterAirConditionDetailPresenter createPresenter() {
        return new CenterAirConditionDetailPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // The bottom sheet is dismissed before the view goes, so it does not stay on screen
        // without the fragment's view.
        if (mControlPanel != null && mControlPanel.isShowing()) {
            mControlPanel.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mAirCondition.initPropertyState(mAirCondition.getSHBaseDevice().getProductId(), oneProperty);
    }

    @OnClick({R2.id.iv_temp_reduce, R2.id.iv_temp_add, R2.id.iv_device_on,
            R2.id.iv_device_off, R2.id.tv_mode, R2.id.tv_wind_orientation, R2.id.tv_wind_speed})
    public void onViewClicked(View view) {
        // Works on local copies; `mProgress` and `on` change only when `widgetChangeObserver`
        // runs.
        int value = mProgress;
        boolean on = this.on;
        String propertyID = null;
        int id = view.getId();
        if (id == R.id.iv_temp_reduce) {
            propertyID = "TargetTemperature";
            // Reduce does nothing at 0 (16 degrees) and add does nothing at the maximum, which
            // keeps the target within 16 to 30.
            if (value <= 0) {
                return;
            }
            value--;
        } else if (id == R.id.iv_temp_add) {
            propertyID = "TargetTemperature";
            if (value >= mSbTemp.getMax()) return;
            value++;
        } else if (id == R.id.iv_device_on) {
            propertyID = "PowerSwitch";
            on = true;
        } else if (id == R.id.iv_device_off) {
            propertyID = "PowerSwitch";
            on = false;

        } else if (id == R.id.tv_mode) {
            // The panel branches set the panel's title, icon and a grid layout, then return
            // without sending a command. `showBottomControlWithType` then resets the span count to
            // the number of items.
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 5));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_func_warm);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvControl.setText("模式");
            showBottomControlWithType("WorkMode");
            return;
        } else if (id == R.id.tv_wind_orientation) {
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 2));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_wind_n);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvControl.setText("摆风");
            showBottomControlWithType("WindDirection");
            return;
        } else if (id == R.id.tv_wind_speed) {
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 6));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_air_condition_wind);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvControl.setText("风速");
            showBottomControlWithType("WindSpeed");
            return;
        }

        // Temperature and power are both set on every command, and `propertyID` chooses which
        // properties are returned. Example: progress 8, add pressed, value 9, target 16 + 9 = 25.
        // The properties are read before `endTransaction`.
        mAirCondition.beginTransaction();
        mAirCondition.setTargetTemp(MIN_PROCESS + value);
        mAirCondition.setOn(on);
        List<XGDeviceProperty> properties = mAirCondition.getUpdateDeviceProperties(propertyID);
        mAirCondition.endTransaction();

        getPresenter().controlDevice(mAirCondition.getDeviceId(), properties);
    }

    @Override
    protected void widgetChangeObserver() {
        // The cast drops any fraction, and a target below 16 is clamped to 0. For example, a
        // target of 14 displays 16.
        mProgress = (int) (mAirCondition.getTargetTemp() - MIN_PROCESS);
        if (mProgress < 0) {
            mProgress = 0;
        }
        on = mAirCondition.isOn();
        mSbTemp.setProgress(mProgress);
        mTvTemp.setText(String.valueOf(mProgress + MIN_PROCESS));

        setPowerSwitchButtonState(on);

        showDifIconWithStatus();
        // The state area and the bottom controls are hidden while the unit is off.
        mVStateContainer.setVisibility(on ? View.VISIBLE : View.GONE);
        getBottomControlViewContainer().setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Starts from the model's current mode, speed and swing flags, so only the tapped value
        // changes and the rest are sent back unchanged.
        int mode = mAirCondition.getMode();
        int windSpeed = mAirCondition.getWindSpeed();
        boolean verticalOn = mAirCondition.isVerticalOn();
        boolean horizontalOn = mAirCondition.isHorizontalOn();
        ControlItem item = mAdapter.getItem(pos);
        String propertyId = item.getPropertyId();
        if (TextUtils.equals(propertyId, "WorkMode")) {
            mode = item.getEnumValue();
        } else if (TextUtils.equals(propertyId, "WindDirection")) {
            int direct = item.getEnumValue();
            // Direction value 0 toggles vertical swing and 1 toggles horizontal swing. The
            // property id is replaced so that the toggled switch is sent; any other value keeps
            // "WindDirection" and leaves both flags as they were.
            switch (direct) {
                case 0:
                    propertyId = "VerticalSwitch";
                    verticalOn = !verticalOn;
                    break;
                case 1:
                    propertyId = "HorizontalSwitch";
                    horizontalOn = !horizontalOn;
                    break;
            }
        } else {
            // Any property id other than work mode or wind direction is treated as wind speed.
            windSpeed = item.getEnumValue();
        }

        mAirCondition.beginTransaction();
        mAirCondition.setMode(mode);
        mAirCondition.setWindSpeed(windSpeed);
        // The swing flags are written only when the model reports wind orientation support.
        if (mAirCondition.hasWindOrientation()) {
            mAirCondition.setHorizontalOn(horizontalOn);
            mAirCondition.setVerticalOn(verticalOn);
        }
        List<XGDeviceProperty> properties = mAirCondition.getUpdateDeviceProperties(propertyId);
        mAirCondition.endTransaction();

        getPresenter().controlDevice(mAirCondition.getDeviceId(), properties);
    }

    private void initControlPanel() {
        // The panel is inflated once with no parent. Its title and list views are kept in fields
        // and reused each time the panel opens.
        View controlPanel = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_air_condition_control_panel, null);
        mTvControl = controlPanel.findViewById(R.id.tv_control);
        mRvControl = controlPanel.findViewById(R.id.rv_control);
        View close = controlPanel.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlPanel != null && mControlPanel.isShowing()) {
                    mControlPanel.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mControlPanel = new BottomSheetDialog(getActivity());
        mControlPanel.setCancelable(true);
        mControlPanel.setContentView(controlPanel);
        mControlPanel.getWindow().setBackgroundDrawable(null);

        // The adapter starts empty; `showBottomControlWithType` replaces its data on each opening,
        // and item taps reach `onItemClick`.
        mAdapter = new ControlItemAdapter(new ArrayList<>());
        mRvControl.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void showDifIconWithStatus() {
        {
            mIvWindIcon.setImageResource(mAirCondition.getWindResIcon());
        }
        {
            mIvModeIcon.setImageResource(mAirCondition.getModeResIcon());
        }
        {
            mTvWindOrientation.setVisibility(mAirCondition.hasWindOrientation() ? View.VISIBLE : View.GONE);
            mIvWindVerticalIcon.setVisibility(mAirCondition.isVerticalOn() ? View.VISIBLE : View.GONE);
            mIvWindHorizontalIcon.setVisibility(mAirCondition.isHorizontalOn() ? View.VISIBLE : View.GONE);
        }
        {
            // The reduce button is disabled at or below 16, matching the guard in `onViewClicked`.
            if (mAirCondition.getTargetTemp() <= MIN_PROCESS) {
                mIvTempReduce.setImageResource(R.drawable.ic_reduce_disable);
                mIvTempReduce.setEnabled(false);
            } else {
                mIvTempReduce.setImageResource(R.drawable.ic_reduce);
                mIvTempReduce.setEnabled(true);
            }
        }
    }

    private void showBottomControlWithType(String propertyId) {
        // The span count equals the item count, so all items sit in one row; five items give five
        // columns. An existing grid manager is reused rather than replaced.
        List<ControlItem> items = getPresenter().getControlItem(propertyId, getDevice().getProductId());
        mAdapter.replaceData(items);
        int spanCount = items.size();
        GridLayoutManager manager;
        RecyclerView.LayoutManager layoutManager = mRvControl.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            manager = (GridLayoutManager) layoutManager;
        } else {
            manager = new GridLayoutManager(mRvControl.getContext(), spanCount);
        }
        manager.setSpanCount(spanCount);
        mRvControl.setLayoutManager(manager);
        mControlPanel.show();
    }

}
