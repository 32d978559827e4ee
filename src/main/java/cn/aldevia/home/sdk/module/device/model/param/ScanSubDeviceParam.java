/*
 * Scan options for scanSubDevice, scoped by a gateway XGDevice and a list of product ids.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import cn.aldevia.home.sdk.module.device.model.XGDevice;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ScanSubDeviceParam {

    @SerializedName("gateway_device")
    public XGDevice gatewayDevice;

    @SerializedName("product_id")
    public List<String> productId;

    /**
     * Has no SerializedName, so Gson uses the field name flag as the key.
     */
    public int flag;

    @SerializedName("retry_interval")
    public int retryInterval;

    @SerializedName("total_timeout")
    public int totalTimeout;
}
