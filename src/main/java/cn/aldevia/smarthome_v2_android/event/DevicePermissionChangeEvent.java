package cn.aldevia.smarthome_v2_android.event;

import cn.aldevia.sdk.v5.model.XDevice;

/** The current user's access to a device was granted (SUBSCRIBE) or withdrawn (UNSUBSCRIBE). */
public class DevicePermissionChangeEvent {
    public String deviceId;
    public XDevice.Event event;

    public DevicePermissionChangeEvent(String deviceId, XDevice.Event event) {
        this.deviceId = deviceId;
        this.event = event;
    }
}
