/*
 * Input to getDeviceProperties, holding just the device id.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import com.google.gson.annotations.SerializedName;

public class DevicePropertiesParam {

    @SerializedName("device_id")
    public String deviceId;
}
