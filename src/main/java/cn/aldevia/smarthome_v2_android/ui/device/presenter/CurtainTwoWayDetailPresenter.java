/*
 * Detail presenter for a two-way curtain that keeps all inherited control and lookup behaviour and
 * only adds two public int type constants.
 */
package cn.aldevia.smarthome_v2_android.ui.device.presenter;

import cn.aldevia.smarthome_v2_android.ui.device.contract.NativeDeviceDetailContact;

public class CurtainTwoWayDetailPresenter extends NativeDeviceDetailPresenter {
    public static final int TYPE_FIRST_WAY = 0x1000;
    public static final int TYPE_SECOND_WAY = 0x1001;

    public CurtainTwoWayDetailPresenter(NativeDeviceDetailContact.View view) {
        super(view);
    }
}
