/*
 * Carries a single device id string, set once by the constructor and readable through its getter.
 */
package cn.aldevia.smarthome_v2_android.event;

public class AliEmasDeviceIdEvent {
    private String mDeviceId;

    public AliEmasDeviceIdEvent(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }
}
