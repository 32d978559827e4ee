package cn.aldevia.smarthome_v2_android.event;

import cn.aldevia.sdk.v5.model.XDevice;

/** A device was added to (SUBSCRIBE) or removed from (UNSUBSCRIBE) a home. */
public class HomeDeviceChangeEvent {
    public String homeId;
    public String deviceId;
    public XDevice.Event event;

    public HomeDeviceChangeEvent(String homeId, String deviceId, XDevice.Event event) {
        this.homeId = homeId;
        this.deviceId = deviceId;
        this.event = event;
    }
}
