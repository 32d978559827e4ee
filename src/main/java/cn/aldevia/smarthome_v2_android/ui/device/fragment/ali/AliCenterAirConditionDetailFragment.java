/*
 * Shows an older native air conditioner detail screen with a temperature seek bar, power buttons
 * and a bottom sheet for mode and wind speed. Device reports are merged into an AirCondition
 * model, and widgetChangeObserver redraws the controls and hides the state and bottom areas while
 * the device is off. Temperature and power taps start from the last drawn values and send only the
 * changed property through the presenter. The bottom sheet is built once in initControlPanel,
 * filled per type when opened, and routes item taps back to this fragment's onItemClick.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ControlItemAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.AirCondition;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.AliCenterAirConditionDetailPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AliCenterAirConditionDetailFragment extends BaseDefaultNativeDetailFragment<AliCenterAirConditionDetailPresenter> implements OnItemClickListener {

    /**
     * Lowest temperature; progress is the offset from it, so the 14 step range covers 16 to 30
     * degrees.
     */
    private static final int MIN_PROCESS = 16;
    private static final int MAX_PROCESS = 30;

    @BindView(R.id.sb_temp)
    SeekBar mSbTemp;
    // control part
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.view_state_container)
    View mVStateContainer;

    @BindView(R.id.iv_wind_icon)
    ImageView mIvWindIcon;
    @BindView(R.id.iv_mode_icon)
    ImageView mIvModeIcon;
    @BindView(R.id.iv_temp_reduce)
    ImageView mIvTempReduce;

    // Control Panel
    private BottomSheetDialog mControlPanel;
    /**
     * Found in the inflated panel view, not bound by ButterKnife, so they are set only after
     * initControlPanel runs.
     */
    TextView mTvControl;
    RecyclerView mRvControl;

    private AirCondition mAirCondition;

    /**
     * Temperature minus MIN_PROCESS as last drawn; assigned only in widgetChangeObserver.
     */
    private int mProgress;
    private boolean on = false;

    private ControlItemAdapter mAdapter;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_ali_center_air_condition;
    }

    @Override
    protected int getBottomControlLayoutId() {
        return R.layout.layout_ali_center_air_condition_bottom;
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
        // Consumes every touch, so the seek bar only shows progress set from device state.
        mSbTemp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Max is 30 - 16 = 14, so progress 0 to 14 maps to 16 to 30 degrees.
        mSbTemp.setMax(MAX_PROCESS - MIN_PROCESS);

        // initControlPanel comes after the model is built and fills in the panel views the click
        // handlers use.
        mAirCondition = new AirCondition(getDevice());
        initControlPanel();
    }

    @Override
    protected AliCenterAirConditionDetailPresenter createPresenter() {
        return new AliCenterAirConditionDetailPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // Dismisses an open sheet before the view goes away, so it doesn't stay on screen after
        // the fragment's view is destroyed.
        if (mControlPanel != null && mControlPanel.isShowing()) {
            mControlPanel.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mAirCondition.initPropertyState(mAirCondition.getSHBaseDevice().getProductId(), oneProperty);
    }

    @OnClick({R.id.iv_temp_reduce, R.id.iv_temp_add, R.id.iv_device_on, R.id.iv_device_off, R.id.tv_mode, R.id.tv_wind_speed})
    public void onViewClicked(View view) {
        // Local copies, so a tap at a limit returns without changing the fields.
        int temp = mProgress;
        boolean on = this.on;

        String propertyId = null;

        int id = view.getId();
        if (id == R.id.iv_temp_reduce) {
            propertyId   = "temperature";
            // At progress 0 (16 degrees) the tap sends nothing.
            if (temp <= 0) {
                return;
            } else {
                temp--;
            }
        } else if (id == R.id.iv_temp_add) {
            propertyId = "temperature";
            // At progress 14 (30 degrees) the tap sends nothing.
            if (temp >= mSbTemp.getMax()) {
                return;
            } else {
                temp++;
            }
        } else if (id == R.id.iv_device_on) {
            propertyId = "power_switch";
            on = true;
        } else if (id == R.id.iv_device_off) {
            propertyId = "power_switch";
            on = false;
        } else if (id == R.id.tv_mode) {
            // Mode choices use three columns and wind speed uses four, the opposite of the other
            // air conditioner screen.
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 3));
            Drawable modeDrawable = getResources().getDrawable(R.drawable.ic_func_warm);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(modeDrawable, null, null, null);
            mTvControl.setText("模式");

            showBottomControlWithType("mode");
            // Opening the sheet sends nothing to the device.
            return;
        } else if (id == R.id.tv_wind_speed) {
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 4));
            Drawable windDrawable = getResources().getDrawable(R.drawable.ic_air_condition_wind);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(windDrawable, null, null, null);
            mTvControl.setText("风速");

            showBottomControlWithType("wind_speed");
            return;
        }

        mAirCondition.beginTransaction();
        // Temperature is stored as a byte; progress 14 gives 30. Only the property named by
        // propertyId goes into the update list.
        mAirCondition.setTemp((byte) (temp + MIN_PROCESS));
        mAirCondition.setOn(on);
        List<XGDeviceProperty> deviceProperties = mAirCondition.getUpdateDeviceProperties(propertyId);
        mAirCondition.endTransaction();

        getPresenter().controlDevice(mAirCondition.getDeviceId(), deviceProperties);
    }

    @Override
    protected void widgetChangeObserver() {
        // Example: a reported 24 gives progress 8; anything below 16 is clamped to 0 and drawn as
        // "16".
        mProgress = mAirCondition.getTemp() - MIN_PROCESS;
        if (mProgress < 0) {
            mProgress = 0;
        }

        on = mAirCondition.isOn();

        mSbTemp.setProgress(mProgress);
        mTvTemp.setText(String.valueOf(mProgress + MIN_PROCESS));
        setPowerSwitchButtonState(on);

        showDifIconWithStatus();
        // The state area and the base class's bottom controls are shown only while the device is
        // on.
        mVStateContainer.setVisibility(on ? View.VISIBLE : View.GONE);
        getBottomControlViewContainer().setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Current values are kept so the setting the item doesn't change is written back as is.
        int mode = mAirCondition.getMode();
        int windSpeed = mAirCondition.getWindSpeed();

        ControlItem item = mAdapter.getItem(position);
        // The item's own property id names the update: "mode" changes the mode, and any other id
        // is taken as wind speed.
        String propertyId = item.getPropertyId();

        if (TextUtils.equals(propertyId, "mode")) {
            mode = item.getEnumValue();
        } else {
            windSpeed = item.getEnumValue();
        }

        mAirCondition.beginTransaction();
        // Both values are narrowed to bytes before they are stored.
        mAirCondition.setMode((byte) mode);
        mAirCondition.setWindSpeed((byte) windSpeed);

        List<XGDeviceProperty> updates = mAirCondition.getUpdateDeviceProperties(propertyId);
        mAirCondition.endTransaction();

        getPresenter().controlDevice(mAirCondition.getDeviceId(), updates);
    }

    private void initControlPanel() {
        // Inflated with no parent, because the view becomes the content of a dialog rather than
        // part of the fragment's layout.
        View panelView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_air_condition_control_panel, null);
        mTvControl = panelView.findViewById(R.id.tv_control);
        mRvControl = panelView.findViewById(R.id.rv_control);

        View closeView = panelView.findViewById(R.id.iv_close);
        // Close dismisses the sheet only when it is showing, then reports the click to the
        // analytics helper.
        closeView.setOnClickListener(new View.OnClickListener() {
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
        mControlPanel.setContentView(panelView);
        // Clears the window background so only the panel layout's own background shows.
        mControlPanel.getWindow().setBackgroundDrawable(null);

        mAdapter = new ControlItemAdapter(new ArrayList<>());
        mRvControl.setAdapter(mAdapter);
        // Set once here, unlike the other air conditioner screen, which sets it each time the
        // panel opens.
        mAdapter.setOnItemClickListener(this);
    }

    private void showDifIconWithStatus() {
        int windResIcon = mAirCondition.getWindResIcon();
        mIvWindIcon.setImageResource(windResIcon);

        int modeResIcon = mAirCondition.getModeResIcon();
        mIvModeIcon.setImageResource(modeResIcon);

        if (mAirCondition.getTemp() <= MIN_PROCESS) {
            mIvTempReduce.setImageResource(R.drawable.ic_reduce_disable);
            mIvTempReduce.setEnabled(false);
        } else {
            mIvTempReduce.setImageResource(R.drawable.ic_reduce);
            mIvTempReduce.setEnabled(true);
        }
    }

    private void showBottomControlWithType(String propertyId) {
        // Fills the sheet with the presenter's choices for the type and product id before showing
        // it.
        List<ControlItem> items = getPresenter().getControlItem(propertyId, getDevice().getProductId());

        mAdapter.replaceData(items);
        mControlPanel.show();
    }

}
