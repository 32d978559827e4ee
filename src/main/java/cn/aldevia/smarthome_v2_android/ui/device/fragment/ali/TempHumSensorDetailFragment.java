/*
 * Displays the current temperature and humidity of a sensor. A TempHumSensor model created in init
 * absorbs each reported property in deviceStatusObserver. widgetChangeObserver writes both
 * readings into two text views as plain numbers. No commands are sent from this screen.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.TempHumSensor;

/**
 * 温湿度传感器
 */

public class TempHumSensorDetailFragment extends BaseNativeDetailFragment {

    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolbar;

    @BindView(R2.id.layout_empty_view)
    View mEmptyView;

    @BindView(R2.id.tv_temp_num)
    TextView mTvTemp;

    @BindView(R2.id.tv_hum_num)
    TextView mTvHum;

    private TempHumSensor mTempHumSensor;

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
        return R.layout.fragment_temp_hum_detail;
    }

    @Override
    protected void init() {
        mTempHumSensor = new TempHumSensor(getDevice());
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        // 0 is not a valid resource id, so this display-only screen names no on/offline switch
        // view.
        return 0;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mTempHumSensor.initPropertyState(mTempHumSensor.getSHBaseDevice().getProductId()
                , oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        // String.valueOf writes the bare values with no unit or formatting.
        mTvTemp.setText(String.valueOf(mTempHumSensor.getCurrentTemp()));
        mTvHum.setText(String.valueOf(mTempHumSensor.getCurrentHum()));
    }
}
