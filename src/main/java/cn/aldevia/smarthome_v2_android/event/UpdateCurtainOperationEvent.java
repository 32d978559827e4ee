/*
 * Carries one device id string as a mutable event payload, set by the constructor and replaceable
 * through its setter.
 */
package cn.aldevia.smarthome_v2_android.event;

public class UpdateCurtainOperationEvent {

    private String mDeviceId;

    public UpdateCurtainOperationEvent(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }
}
