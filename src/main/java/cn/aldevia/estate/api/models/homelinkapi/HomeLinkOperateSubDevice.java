/*
 * Gson model of one sub-device in a gateway operation result, mapping snake_case keys to fields;
 * mac uses its own field name as key, and failReason is read from reason.
 */
package cn.aldevia.estate.api.models.homelinkapi;

import com.google.gson.annotations.SerializedName;

public class HomeLinkOperateSubDevice {

    /**
     * 标识
     */
    public String mac;

    /**
     * iot-device id
     */
    @SerializedName("device_id")
    public String deviceId;

    /**
     * 产品key
     */
    @SerializedName("product_id")
    public String productId;

    /**
     * 属于网关
     */
    @SerializedName("belongs_to_homelink")
    public boolean belongsToHomelink;

    /**
     * iot id
     */
    @SerializedName("iot_id")
    public String iotId;

    /**
     * 失败原因
     */
    @SerializedName("reason")
    public String failReason;
}
