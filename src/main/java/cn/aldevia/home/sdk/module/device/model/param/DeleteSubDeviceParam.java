/*
 * Input to deleteSubDevice: a user id plus full XGDevice objects for both the sub-device and its
 * gateway.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import cn.aldevia.home.sdk.module.device.model.XGDevice;
import com.google.gson.annotations.SerializedName;

public class DeleteSubDeviceParam {

    @SerializedName("user_id")
    public String userId;

    public XGDevice device;

    @SerializedName("gateway_device")
    public XGDevice gatewayDevice;
}
