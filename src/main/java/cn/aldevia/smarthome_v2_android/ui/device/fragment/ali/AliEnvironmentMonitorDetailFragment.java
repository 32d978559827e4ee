/*
 * Drives the detail screen for an environment monitor. The screen has a grid of four readings, an
 * on/off pair of image buttons and a three-item wind speed selector. A controller built in init
 * from the fragment's device holds the device state. deviceStatusObserver feeds single properties
 * into it, and widgetChangeObserver reads power and wind speed back out to refresh the power
 * state, the readings panel and the selected speed item. User clicks write new values into the
 * same controller inside a begin/end transaction, collect the changed properties and send them
 * through the presenter's controlDevice.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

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

public class AliEnvironmentMonitorDetailFragment extends BaseDefaultNativeDetailFragment {

    @BindView(R.id.iv_device_icon)
    ImageView mIvDeviceIcon;
    @BindView(R.id.iv_device_off)
    ImageView mIvDeviceOff;
    @BindView(R.id.iv_device_on)
    ImageView mIvDeviceOn;
    @BindView(R.id.rv_device_state)
    RecyclerView mRvDeviceState;
    @BindView(R.id.rv_device_controller)
    RecyclerView mRvDeviceController;
    @BindView(R.id.cl_device_state)
    ConstraintLayout mClDeviceState;
    /**
     * Last known power state, cached from the controller or from setPowerSwitchButtonState; the
     * click handler starts from it when the clicked view matches neither id.
     */
    private boolean isOn;
    /**
     * Cached wind speed level, 1 to 3 on this screen; it is resent with every power command so
     * switching power keeps the current speed.
     */
    private int mGrade = 1;

    /**
     * Shared between incoming updates and outgoing commands; it is created in init, so observers
     * and click handlers rely on init having run first.
     */
    private AliEnvironmentMonitorController mEnvironmentMonitorController;
    private DeviceShowPropertyAdapter mDeviceShowPropertyAdapter;
    private FanModeAdapater mModeAdapter;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_ali_environment_monitor;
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
        // Built before the lists are set up because the item click listener reads this field when
        // an item is tapped.
        mEnvironmentMonitorController = new AliEnvironmentMonitorController(getDevice());
        initController();
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        // Hands one changed property, together with the device's product id, to the controller;
        // the views are refreshed in widgetChangeObserver.
        mEnvironmentMonitorController.initPropertyState(mEnvironmentMonitorController.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        // Base handling runs first, then the flag is cached, then the readings panel is removed
        // from layout (GONE) while the device is off.
        super.setPowerSwitchButtonState(isOpen);
        isOn = isOpen;
        mClDeviceState.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void widgetChangeObserver() {
        isOn = mEnvironmentMonitorController.isOn();
        mGrade = mEnvironmentMonitorController.getWindSpeed();

        // Both values come fresh from the controller, e.g. power on with speed 2 shows the panel
        // and selects the middle item (index 1).
        setPowerSwitchButtonState(isOn);
        changeWindSpeed(mGrade);
    }

    @Override
    protected boolean isOffLineButtonSmall() {
        return true;
    }

    @OnClick({R.id.iv_device_off, R.id.iv_device_on})
    public void onViewClicked(View view) {
        // Starting from the cached state means an unrecognised view id resends the current power
        // state.
        boolean tempOn = isOn;
        int id = view.getId();
        if (id == R.id.iv_device_off) {
            tempOn = false;
        } else if (id == R.id.iv_device_on) {
            tempOn = true;
        }
        // All controller writes sit between beginTransaction and endTransaction; the power_switch
        // property list is taken before the transaction closes, then sent with the device id.
        mEnvironmentMonitorController.beginTransaction();
        // The current speed is written alongside the power value so the command carries both.
        mEnvironmentMonitorController.setWindSpeed((byte) mGrade);
        mEnvironmentMonitorController.setOn(tempOn);
        List<XGDeviceProperty> property = mEnvironmentMonitorController.getUpdateDeviceProperties("power_switch");
        mEnvironmentMonitorController.endTransaction();
        getPresenter().controlDevice(mEnvironmentMonitorController.getDeviceId(), property);
    }

    private void initController() {
        mDeviceShowPropertyAdapter = new DeviceShowPropertyAdapter();
        // Two columns, so the four entries below form a 2 by 2 block.
        mRvDeviceState.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvDeviceState.setAdapter(mDeviceShowPropertyAdapter);

        // Label, value and unit strings are set once here; nothing in this class changes them
        // later.
        List<DeviceShowProperty> propertyList = Arrays.asList(
                new DeviceShowProperty("PM2.5", "137", "ug/m\u00b3"),
                new DeviceShowProperty("温度", "9", "\u00b0C"),
                new DeviceShowProperty("二氧化碳", "123", "mmp"),
                new DeviceShowProperty("湿度", "54", "%")
        );
        mDeviceShowPropertyAdapter.setNewData(propertyList);

        mModeAdapter = new FanModeAdapater();
        // Three columns place the three speed icons in one row.
        mRvDeviceController.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvDeviceController.setAdapter(mModeAdapter);

        // Icon order defines speed order: positions 0, 1, 2 stand for levels 1, 2, 3.
        List<Integer> iconList = Arrays.asList(R.drawable.ic_air_condition_wind, R.drawable.ic_speed_middle, R.drawable.ic_speed_high);
        mModeAdapter.setNewData(iconList);
        mModeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int position) {
                // Positions are zero-based and levels start at 1, e.g. tapping the third icon
                // (position 2) sends level 3; setOn is not called, so only wind_speed properties
                // are collected.
                int grade = position + 1;
                mEnvironmentMonitorController.beginTransaction();
                mEnvironmentMonitorController.setWindSpeed((byte) grade);
                List<XGDeviceProperty> property = mEnvironmentMonitorController.getUpdateDeviceProperties("wind_speed");
                mEnvironmentMonitorController.endTransaction();
                getPresenter().controlDevice(mEnvironmentMonitorController.getDeviceId(), property);
            }
        });
    }

    private void changeWindSpeed(int grade) {
        // The whole list is rebound so every item can reflect the new selection.
        mModeAdapter.setSelectedModeIndex(getGradeFromProgress(grade));
        mModeAdapter.notifyDataSetChanged();
    }

    // Maps the device wind speed level to the selected item index of the mode list
    private int getGradeFromProgress(int progress) {
        // Levels outside 1..3 fall back to index 0, so e.g. level 0 or 5 highlights the first icon
        // just like level 1.
        switch (progress) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
        }
        return 0;
    }
}
