/*
 * Request body for adding an external device, where each id is written under two keys: the product
 * id under product_id and ext_product_id, the device id under iot_id and ext_device_id.
 */
package cn.aldevia.estate.api.models.homelinkapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomeLinkAddExtDevice {

    /** 生产key */
    @SerializedName("product_id")
    public String pkey;

    /** 设备mac地址 */
    @SerializedName("mac")
    public String deviceName;

    /** 蓝牙mac/xl mac */
    @SerializedName("iot_id")
    public String iotId;


    /** 扩展来源 */
    @SerializedName("ext_source")
    public Integer extSource;

    /**
     * 蓝牙的MAC或XL MAC
     */
    @SerializedName("ext_device_id")
    public String extDeviceId;

    /**
     * pkey
     */
    @SerializedName("ext_product_id")
    public String extProductId;

    /**
     * Delegates with iotId as the device id and source 0, then sets mac; for example ("P", "M",
     * "I") gives product keys P, device keys I, ext_source 0 and mac M.
     */
    public RequestHomeLinkAddExtDevice(String pkey, String deviceName, String iotId) {
        this(iotId, pkey, 0);
        this.deviceName = deviceName;
    }

    /**
     * Never sets deviceName, so this form carries no mac value.
     */
    public RequestHomeLinkAddExtDevice(String extDeviceId, String extProductId, int extSource) {
        this.pkey = extProductId;
        this.extProductId = extProductId;
        this.iotId = extDeviceId;
        this.extDeviceId = extDeviceId;
        this.extSource = extSource;
    }
}
