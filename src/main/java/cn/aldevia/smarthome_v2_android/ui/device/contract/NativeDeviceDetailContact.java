/*
 * Defines the contract for a device detail screen. Unlike the other presenters in these contracts,
 * getControlItem returns its ControlItem list directly. controlDevice returns void, and View
 * declares setControlResult and onFailed callbacks.
 */
package cn.aldevia.smarthome_v2_android.ui.device.contract;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;

import java.util.List;

public interface NativeDeviceDetailContact {

    interface Presenter {
        List<ControlItem> getControlItem(String homeId, String sn);

        void controlDevice(String homeId, List<XGDeviceProperty> properties);
    }

    interface View extends BaseContract.BaseView {
        void setControlResult(String result);

        void onFailed(int errorCode, String errorMsg);
    }
}
