/*
 * Curtain detail screen that models the curtain as an on/off switch through OnSwitchDevice.
 * Incoming device properties are fed into that model by deviceStatusObserver. widgetChangeObserver
 * reads the model back and updates the power button and the open/closed picture. The open and
 * close buttons build a power-switch update inside a begin/end transaction and send it through the
 * presenter.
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

public class CurtainDetailFragment extends BaseNativeDetailFragment {
    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolbar;
    @BindView(R2.id.layout_empty_view)
    View mEmptyView;
    @BindView(R2.id.iv_image)
    ImageView mIvImage;

    private OnSwitchDevice mCurtain;
    /**
     * Last displayed state; it changes only through setPowerSwitchButtonState and serves as the
     * default for clicks.
     */
    private boolean isOn;

    @Override
    protected int getChanged2OfflineImageViewId() {
        return 0;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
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
        mCurtain = new OnSwitchDevice(getDevice());
    }

    @Override
    protected void widgetChangeObserver() {
        isOn = mCurtain.isOn();
        setPowerSwitchButtonState(isOn);
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty property) {
        mCurtain.initPropertyState(mCurtain.getSHBaseDevice().getProductId(), property);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_curtain;
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        isOn = isOpen;
        // The image follows the state passed in, not a command just sent, so it changes only when
        // this method is called again.
        mIvImage.setImageResource(isOpen ? R.drawable.img_curtains_open : R.drawable.img_curtains_close);
    }

    @OnClick({R2.id.iv_curtain_control_open, R2.id.iv_curtain_control_close})
    public void onViewClick(View view) {
        // The local copy shadows the field, so a click only sends a command and does not change
        // the shown state. An id matching neither button resends the current state.
        boolean isOn = this.isOn;
        int id = view.getId();
        if (id == R.id.iv_curtain_control_open) {
            isOn = true;
        } else if (id == R.id.iv_curtain_control_close) {
            isOn = false;
        }
        mCurtain.beginTransaction();
        mCurtain.setOn(isOn);
        // The property list is taken before endTransaction, while the power change set above is
        // still part of the open transaction.
        List<XGDeviceProperty> xgDeviceProperties = mCurtain.getUpdateDeviceProperties(OnSwitchDevice.PROPERTY_POWER_SWITCH);
        mCurtain.endTransaction();
        getPresenter().controlDevice(mCurtain.getDeviceId(), xgDeviceProperties);
    }
}
