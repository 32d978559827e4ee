/*
 * Input to addExtDevice: ext product id, ext device id and an XGRestfulEnum.ExtSource, answered by
 * AddExtDeviceResponse.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import com.google.gson.annotations.SerializedName;

public class AddExtDeviceParam {

    @SerializedName("ext_product_id")
    public String extProductId;

    @SerializedName("ext_device_id")
    public String extDeviceId;

    @SerializedName("ext_source")
    public XGRestfulEnum.ExtSource extSource;
}
