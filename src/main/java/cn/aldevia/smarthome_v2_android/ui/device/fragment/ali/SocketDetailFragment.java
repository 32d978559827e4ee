/*
 * Shows and switches a socket, reusing the light detail layout and its on/off view ids. An
 * OnSwitchDevice model built in init holds the device state. deviceStatusObserver updates the
 * model from reports, and widgetChangeObserver copies its power state into isOn and the switch
 * state. Clicking on or off sends an update from the model through the presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.OnSwitchDevice;

import java.util.List;

/**
 * 插座
 */
public class SocketDetailFragment extends BaseNativeDetailFragment {

    private OnSwitchDevice mSocket;

    private boolean isOn;//上报的 开关是否打开

    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolbar;

    @BindView(R2.id.iv_light)
    ImageView mIvImage;

    @BindView(R2.id.layout_empty_view)
    View mEmptyView;


    @Override
    protected int getChanged2OfflineImageViewId() {
        return R.id.iv_light_changed_off;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return R.id.iv_light_changed_on;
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
        mSocket = new OnSwitchDevice(getDevice());
        // The socket icon is set once here and never changes with the power state. mIvImage must
        // already be bound when init runs.
        mIvImage.setImageResource(R.drawable.v2_icon_socket);
    }

    @OnClick({R2.id.iv_light_changed_on,
            R2.id.iv_light_changed_off})
    public void onViewClick(View view) {
        // Starts from the displayed state, and the clicked view decides the new value; isOn itself
        // changes only when a report arrives.
        boolean tempOn = isOn;

        int viewId = view.getId();
        if (viewId == R.id.iv_light_changed_on) {
            tempOn = true;

        } else if (viewId == R.id.iv_light_changed_off) {
            tempOn = false;

        }
        mSocket.beginTransaction();
        mSocket.setOn(tempOn);
        // Unlike the light screen, the update list is requested without a property name.
        List<XGDeviceProperty> updateDeviceProperties =
                mSocket.getUpdateDeviceProperties();
        mSocket.endTransaction();
        getPresenter().controlDevice(mSocket.getDeviceId(), updateDeviceProperties);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        // Only the field is updated here; the image stays the socket icon.
        isOn = isOpen;
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mSocket.initPropertyState(mSocket.getSHBaseDevice().getProductId()
                , oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        isOn = mSocket.isOn();
        setPowerSwitchButtonState(isOn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_light;
    }
}
