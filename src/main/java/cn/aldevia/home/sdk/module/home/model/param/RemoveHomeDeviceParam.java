/*
 * Input to removeHomeDevice, naming the home and the device to take out.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class RemoveHomeDeviceParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("device_id")
    public String deviceId;
}
