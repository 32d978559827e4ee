/*
 * Input to updateDevice, identifying a device by product id and device id and carrying name and sn
 * values.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import com.google.gson.annotations.SerializedName;

public class UpdateDeviceParam {

    @SerializedName("product_id")
    public String productId;

    @SerializedName("device_id")
    public String deviceId;

    public String name;

    public String sn;
}
