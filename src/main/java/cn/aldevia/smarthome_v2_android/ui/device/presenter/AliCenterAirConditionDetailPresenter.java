/*
 * Detail presenter for another air-conditioner screen that inherits all control and enum lookups
 * unchanged and only declares two public int type constants, 0x1000 and 0x1001.
 */
package cn.aldevia.smarthome_v2_android.ui.device.presenter;

import cn.aldevia.smarthome_v2_android.ui.device.contract.NativeDeviceDetailContact;

public class AliCenterAirConditionDetailPresenter extends NativeDeviceDetailPresenter {
    public static final int TYPE_MODE = 0x1000;
    public static final int TYPE_WIND_SPEED = 0x1001;

    public AliCenterAirConditionDetailPresenter(NativeDeviceDetailContact.View view) {
        super(view);
    }
}
