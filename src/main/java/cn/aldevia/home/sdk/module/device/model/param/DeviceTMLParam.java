/*
 * Input to getDeviceTML, keyed by product id.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import com.google.gson.annotations.SerializedName;

public class DeviceTMLParam {

    @SerializedName("product_id")
    public String productId;
}
