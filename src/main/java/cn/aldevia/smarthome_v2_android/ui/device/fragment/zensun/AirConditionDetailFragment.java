/*
 * Shows an air conditioner's power, temperature, mode and wind speed, and sends control commands
 * for it. deviceStatusObserver passes each reported property into the AirCondition model, and
 * widgetChangeObserver redraws every view from that model. A click or a panel item builds the
 * wanted state, writes it into the model between beginTransaction and endTransaction, collects the
 * properties for one property name and sends them through the presenter. The mode and wind-speed
 * buttons share one bottom sheet whose list is swapped per type. init must run before any click,
 * because it creates the model, the sheet and its views.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.zensun;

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
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ControlItemAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.AirCondition;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.AirConditionDetailPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class AirConditionDetailFragment extends BaseDefaultNativeDetailFragment<AirConditionDetailPresenter> implements OnItemClickListener {
    public static final String AIR_CONDITION="AIR_CONDITION";
    @BindView(R2.id.v_state_container)
    View mVStateContainer;
    /**
     * The seek bar works on an offset scale: progress 0..14 stands for 16..30 degrees, so a
     * progress of p means MIN_PROCESS + p.
     */
    private static final int MAX_PROCESS = 30;
    private static final int MIN_PROCESS = 16;
    @BindView(R2.id.iv_temp_reduce) ImageView mIvTempReduce;
    @BindView(R2.id.sb_temp) SeekBar mSbTemp;
    @BindView(R2.id.tv_temp) TextView mTvTemp;
    @BindView(R2.id.iv_wind_icon) ImageView mIvWindIcon;
    @BindView(R2.id.iv_mode_icon) ImageView mIvModeIcon;
    /**
     * These two views are not bound by annotation; initControlPanel looks them up in the inflated
     * panel, so they stay null until init has run.
     */
    TextView mTvControl;
    RecyclerView mRvControl;


    /**
     * Holds the last power state read from the model; a click starts from this value instead of
     * reading the model directly.
     */
    private boolean on=false;
    /**
     * Temperature minus MIN_PROCESS, never below 0; for example, 22 degrees gives 6.
     */
    private int mProgress;
    private AirCondition mAirCondition;
    private BottomSheetDialog mControlPanel;
    private ControlItemAdapter mAdapter;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_device_air_condition;
    }

    @Override
    protected int getBottomControlLayoutId() {
        return R.layout.layout_device_air_condition_bottom;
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
        // Consuming every touch makes the bar display-only, so the temperature changes only
        // through the add and reduce buttons.
        mSbTemp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The maximum is 30 - 16 = 14 steps.
        mSbTemp.setMax(MAX_PROCESS - MIN_PROCESS);
        mAirCondition = new AirCondition(getDevice());
        initControlPanel();
    }

    @Override
    protected AirConditionDetailPresenter createPresenter() {
        return new AirConditionDetailPresenter(this);
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mAirCondition.initPropertyState(mAirCondition.getSHBaseDevice().getProductId(),oneProperty);
    }

    @OnClick({R2.id.iv_temp_reduce, R2.id.iv_temp_add, R2.id.iv_device_on, R2.id.iv_device_off, R2.id.tv_mode, R2.id.tv_wind_speed})
    public void onViewClicked(View v) {
        String property=null;
        // Working on copies leaves mProgress and on untouched; they change only when
        // widgetChangeObserver reads the device's new state.
        int tempProgress=mProgress;
        boolean tempOn=on;
        int id = v.getId();
        if (id == R.id.iv_temp_reduce) {
            property= "temperature";
            // Progress 0 is 16 degrees, so nothing is sent.
            if(tempProgress<=0){
                //已经是最小温度
                return;
            }
            tempProgress--;
        } else if (id == R.id.iv_temp_add) {
            property = "temperature";
            // At progress 14 (30 degrees) nothing is sent.
            if (tempProgress >= mSbTemp.getMax()){
                //已经到达最大温度
                return;
            }
            tempProgress++;
        } else if (id == R.id.iv_device_on) {
            property = "power_switch";
            tempOn =true;
        } else if (id == R.id.iv_device_off) {
            property = "power_switch";
            tempOn =false;
        } else if (id == R.id.tv_mode) {
            // Mode items use a 4-column grid and wind-speed items use 3 columns; the layout
            // manager is replaced on every open because both types share one RecyclerView.
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 4));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_func_warm);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvControl.setText("模式");
            showBottomControlWithType("mode");
            return;
        } else if (id == R.id.tv_wind_speed) {
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 3));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_air_condition_wind);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvControl.setText("风速");
            showBottomControlWithType("wind_speed");
            return;
        }
        // Both temperature and power are written each time, but only the properties for the
        // clicked property name are requested; for example, add at progress 5 gives 6 and a
        // temperature byte of 16 + 6 = 22.
        mAirCondition.beginTransaction();
        mAirCondition.setTemp((byte) (MIN_PROCESS + tempProgress));
        mAirCondition.setOn(tempOn);
        List<XGDeviceProperty> properties = mAirCondition.getUpdateDeviceProperties(property);
        mAirCondition.endTransaction();

        // The views are not changed here; they update only once widgetChangeObserver runs on the
        // reported state.
        getPresenter().controlDevice(mAirCondition.getDeviceId(),properties);
    }

    @Override
    protected void widgetChangeObserver() {
        // A reported temperature below 16 is shown as 16; nothing here clamps values above 30 for
        // the text.
        mProgress=mAirCondition.getTemp()-MIN_PROCESS;
        if(mProgress<0){
            mProgress=0;
        }
        on =mAirCondition.isOn();
        mSbTemp.setProgress(mProgress);
        mTvTemp.setText(String.valueOf(MIN_PROCESS + mProgress));
        setPowerSwitchButtonState(on);
        showDifIconWithStatus();
        // When the unit is off, both the state row and the bottom controls are hidden.
        mVStateContainer.setVisibility(on?View.VISIBLE:View.GONE);
        getBottomControlViewContainer().setVisibility(on?View.VISIBLE:View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both values start from the model, so only the one the item names is changed; the other
        // is sent back unchanged.
        byte windSpeed;
        byte mode;
        windSpeed = mAirCondition.getWindSpeed();
        mode = mAirCondition.getMode();
        ControlItem item = mAdapter.getItem(position);
        // This local shadows the power field and holds the item's property id; any id other than
        // "mode" is treated as wind speed.
        String on=item.getPropertyId();
        if(TextUtils.equals(on,"mode")){
            mode=(byte)item.getEnumValue();
        }else{
            windSpeed =(byte)item.getEnumValue();
        }
        mAirCondition.beginTransaction();
        mAirCondition.setMode(mode);
        mAirCondition.setWindSpeed(windSpeed);
        List<XGDeviceProperty> properties = mAirCondition.getUpdateDeviceProperties(on);
        mAirCondition.endTransaction();
        getPresenter().controlDevice(mAirCondition.getDeviceId(), properties);
    }


    private void initControlPanel() {
        // The panel is inflated with no parent because it becomes the content of the bottom sheet
        // built below.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_air_condition_control_panel,null);
        mTvControl =  v.findViewById(R.id.tv_control);
        mRvControl =  v.findViewById(R.id.rv_control);
        View close = v.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mControlPanel !=null&& mControlPanel.isShowing()){
                    mControlPanel.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mControlPanel = new BottomSheetDialog(getActivity());
        mControlPanel.setCancelable(true);
        mControlPanel.setContentView(v);
        mControlPanel.getWindow().setBackgroundDrawable(null);
        // The adapter starts empty; showBottomControlWithType fills it each time the sheet opens.
        mAdapter = new ControlItemAdapter(new ArrayList<ControlItem>());
        mRvControl.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Only the reduce button is disabled, when the temperature is 16 or lower; the add button
     * relies on the bound check in onViewClicked.
     */
    private void showDifIconWithStatus(){
        mIvWindIcon.setImageResource(mAirCondition.getWindResIcon());
        mIvModeIcon.setImageResource(mAirCondition.getModeResIcon());
        if(mAirCondition.getTemp()<=MIN_PROCESS){
            mIvTempReduce.setImageResource(R.drawable.ic_reduce_disable);
            mIvTempReduce.setEnabled(false);
        }else{
            mIvTempReduce.setImageResource(R.drawable.ic_reduce);
            mIvTempReduce.setEnabled(true);
        }
    }


    private void showBottomControlWithType(String type){
        // The items depend on the type and the device's product id, and replaceData discards the
        // previous list so the shared grid shows only one type.
        List<ControlItem> mItems = getPresenter().getControlItem(type,getDevice().getProductId());
        mAdapter.replaceData(mItems);

        mControlPanel.show();
    }

    @Override
    public void onDestroyView() {
        // The sheet is dismissed before the view goes away so it cannot stay on screen without the
        // fragment's view.
        if (mControlPanel != null && mControlPanel.isShowing()) {
            mControlPanel.dismiss();
        }
        super.onDestroyView();
    }
}
