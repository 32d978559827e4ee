/*
 * Base presenter for native device detail screens. It forwards control requests to an internal
 * DeviceListPresenter. Results come back through an adapter that passes them to this presenter's
 * view only while isViewValid is true. Enum option lists come from DeviceUtil, keyed by product
 * and property, and subclasses may override getControlItem to supply fixed options instead.
 */
package cn.aldevia.smarthome_v2_android.ui.device.presenter;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.contract.NativeDeviceDetailContact;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import java.util.Collections;
import java.util.List;

public class NativeDeviceDetailPresenter extends
        BasePresenter<NativeDeviceDetailContact.View> implements
        NativeDeviceDetailContact.Presenter {
    /**
     * Does the actual control work; it is created once in the constructor and reports to the
     * DeviceViewImpl adapter, not to the view directly.
     */
    private DeviceListPresenter devicePresenter = null;

    public NativeDeviceDetailPresenter(NativeDeviceDetailContact.View view) {
        super(view);
        devicePresenter = new DeviceListPresenter(new DeviceViewImpl(view));
    }

    @Override
    public void controlDevice(String deviceId, List<XGDeviceProperty> list) {
        devicePresenter.controlDevice(deviceId, list);
    }

    @Override
    public List<ControlItem> getControlItem(String property,
                                            String productId) {
        List<ControlItem> info = DeviceUtil.getEnumPropertyStates(productId, property);
        // A null lookup becomes Collections.emptyList(), which is immutable, so callers can
        // iterate the result but must not add to it.
        return info != null ? info : Collections.emptyList();
    }

    private class DeviceViewImpl extends DeviceListContract.ViewImpl {

        public DeviceViewImpl(BaseContract.BaseView view) {
            super(view);
        }

        @Override
        public void controlDevice(String result) {
            // A control result arriving while isViewValid is false is dropped instead of being
            // delivered; onFailed below follows the same rule.
            if(NativeDeviceDetailPresenter.this.isViewValid()){
                NativeDeviceDetailPresenter.this.getView().setControlResult(result);
            }
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            if(NativeDeviceDetailPresenter.this.isViewValid()){
                NativeDeviceDetailPresenter.this.getView().onFailed(errorCode, msg);
            }
        }

    }


}
