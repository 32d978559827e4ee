/*
 * Runs an environment monitor detail screen with a two-column grid of readings, a three-button
 * wind-speed selector and power buttons that send commands. Incoming device properties are fed
 * into an AliEnvironmentMonitorController. widgetChangeObserver copies the controller's power and
 * wind-speed state into isOn and mGrade, then redraws the readings panel and the selected button.
 * Each command opens a controller transaction, sets values, reads the changed properties under one
 * property name, closes the transaction and passes the list to the presenter with the device id.
 * init must run before any observer or click handler, because they all use the controller.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.DeviceShowPropertyAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.FanModeAdapater;
import cn.aldevia.smarthome_v2_android.ui.device.model.AliEnvironmentMonitorController;
import cn.aldevia.smarthome_v2_android.ui.device.model.DeviceShowProperty;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * 空站详情页
 *
 */
public class EnvironmentMonitorDetailFragment extends BaseDefaultNativeDetailFragment {
    @BindView(R.id.iv_device_icon)
    ImageView mIvDeviceIcon;
    @BindView(R.id.rv_device_state)
    RecyclerView mRvDeviceState;
    @BindView(R.id.cl_device_state)
    ConstraintLayout mClDeviceState;
    @BindView(R.id.rv_device_controller)
    RecyclerView mRvDeviceController;
    @BindView(R.id.iv_device_off)
    ImageView mIvDeviceOff;
    @BindView(R.id.iv_device_on)
    ImageView mIvDeviceOn;

    /**
     * Created in init from the current device; both incoming updates and outgoing commands go
     * through it.
     */
    private AliEnvironmentMonitorController mEnvironmentMonitorController;
    private DeviceShowPropertyAdapter mDeviceShowPropertyAdapter;
    private FanModeAdapater mModeAdapter;
    /**
     * Last known power state, kept as the fallback when a click comes from neither power button.
     */
    private boolean isOn;
    /**
     * Wind-speed grade in the range 1 to 3, starting at 1; it is resent with every power command.
     */
    private int mGrade = 1;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_environment_monitor;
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
        mEnvironmentMonitorController = new AliEnvironmentMonitorController(getDevice());
        initController();
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        // Each reported property is handed to the controller together with the device's product
        // id, so the controller's state follows the device.
        mEnvironmentMonitorController.initPropertyState(mEnvironmentMonitorController.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        isOn = isOpen;
        // GONE takes the readings panel out of the layout entirely while the device is off.
        if (isOpen) {
            mClDeviceState.setVisibility(View.VISIBLE);
        } else {
            mClDeviceState.setVisibility(View.GONE);
        }
    }

    @Override
    protected void widgetChangeObserver() {
        // Both fields are refreshed before the redraw, so a later power click resends the wind
        // speed the device last reported.
        isOn = mEnvironmentMonitorController.isOn();
        mGrade = mEnvironmentMonitorController.getWindSpeed();
        setPowerSwitchButtonState(isOn);
        changeWindSpeed(mGrade);
    }


    @Override
    protected boolean isOffLineButtonSmall() {
        return true;
    }

    @OnClick({R.id.iv_device_off, R.id.iv_device_on})
    public void onViewClicked(View view) {
        // Starts from the current state, so an unexpected view id resends the same power value.
        boolean tempOn = isOn;
        int id = view.getId();
        if (id == R.id.iv_device_off) {
            tempOn = false;
        } else if (id == R.id.iv_device_on) {
            tempOn = true;
        }
        mEnvironmentMonitorController.beginTransaction();
        // The current grade is set along with power, so the command carries the wind speed too.
        // Properties are read under "power_switch" while the transaction is open and are sent only
        // after it closes.
        mEnvironmentMonitorController.setWindSpeed((byte) mGrade);
        mEnvironmentMonitorController.setOn(tempOn);
        List<XGDeviceProperty> properties = mEnvironmentMonitorController.getUpdateDeviceProperties("power_switch");//空站点击开关属性名是power_switch
        mEnvironmentMonitorController.endTransaction();
        getPresenter().controlDevice(mEnvironmentMonitorController.getDeviceId(), properties);
    }

    /**
     * 初始化环境控制界面 controller
     */
    private void initController() {
        //状态数据 Adapter
        mDeviceShowPropertyAdapter = new DeviceShowPropertyAdapter();
        mRvDeviceState.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvDeviceState.setAdapter(mDeviceShowPropertyAdapter);
        // The readings grid is given a fixed list of four labelled values with units when it is
        // set up.
        List<DeviceShowProperty> propertyList = Arrays.asList(
                new DeviceShowProperty("PM2.5","137","ug/m³"),
                new DeviceShowProperty("温度","9","°C"),
                new DeviceShowProperty("二氧化碳","123","mmp"),
                new DeviceShowProperty("湿度","54","%")
        );
        mDeviceShowPropertyAdapter.setNewData(propertyList);

        //风量控制 Adapter
        mModeAdapter = new FanModeAdapater();
        mRvDeviceController.setLayoutManager(new GridLayoutManager(getContext(),3));
        mRvDeviceController.setAdapter(mModeAdapter);
        // Item order defines the grade: positions 0, 1 and 2 send grades 1, 2 and 3.
        List<Integer> iconList = Arrays.asList(
                R.drawable.ic_air_condition_wind,
                R.drawable.ic_speed_middle,
                R.drawable.ic_speed_high
        );
        mModeAdapter.setNewData(iconList);
        mModeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, tapping the third button (position 2) sends grade 3. The highlight
                // does not move here; it moves when widgetChangeObserver reports the new grade.
                int grade = position + 1;
                mEnvironmentMonitorController.beginTransaction();
                mEnvironmentMonitorController.setWindSpeed((byte) grade);
                List<XGDeviceProperty> properties = mEnvironmentMonitorController
                        .getUpdateDeviceProperties("wind_speed");
                mEnvironmentMonitorController.endTransaction();
                getPresenter().controlDevice(mEnvironmentMonitorController.getDeviceId(), properties);
            }
        });
    }

    private void changeWindSpeed(int grade) {
        // Converts the grade to a button index, then redraws every item so the old highlight is
        // cleared.
        mModeAdapter.setSelectedModeIndex(getGradeFromProgress(grade));
        mModeAdapter.notifyDataSetChanged();
    }

    /**
     * Maps grade 1, 2 or 3 to button index 0, 1 or 2. Any other grade, such as 0 or 4, falls back
     * to index 0.
     */
    private int getGradeFromProgress(int grade) {
        switch (grade) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }
}
