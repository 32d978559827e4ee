/*
 * Air-conditioner detail presenter that inherits every control and enum-lookup method unchanged
 * and only adds two public int type constants, 0x1000 and 0x1001.
 */
package cn.aldevia.smarthome_v2_android.ui.device.presenter;

import cn.aldevia.smarthome_v2_android.ui.device.contract.NativeDeviceDetailContact;

public class AirConditionDetailPresenter extends NativeDeviceDetailPresenter {
    public static final int TYPE_MODE = 0x1000;
    public static final int TYPE_WIND_SPEED = 0x1001;

    public AirConditionDetailPresenter(NativeDeviceDetailContact.View view) {
        super(view);
    }
}
