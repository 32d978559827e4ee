/*
 * Scan options for DeviceRepository.scanDevice.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ScanDeviceParam {

    /**
     * Holds a list of product ids, although the JSON key is the singular product_id.
     */
    @SerializedName("product_id")
    public List<String> productId;

    @SerializedName("filter_devices")
    public boolean filterDevices;

    @SerializedName("retry_interval")
    public int retryInterval;

    @SerializedName("total_timeout")
    public int totalTimeout;
}
