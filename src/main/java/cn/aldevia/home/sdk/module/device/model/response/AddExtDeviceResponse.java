/*
 * Result of addExtDevice, holding the device id that the constructor sets and that Gson maps from
 * device_id.
 */
package cn.aldevia.home.sdk.module.device.model.response;

import com.google.gson.annotations.SerializedName;

public class AddExtDeviceResponse {

    @SerializedName("device_id")
    public String deviceId;

    public AddExtDeviceResponse(String deviceId) {
        this.deviceId = deviceId;
    }
}
