/*
 * Input to getDeviceSubscribeUserList, pairing a user id with a device id.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import com.google.gson.annotations.SerializedName;

public class DeviceUserParam {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("device_id")
    public String deviceId;
}
