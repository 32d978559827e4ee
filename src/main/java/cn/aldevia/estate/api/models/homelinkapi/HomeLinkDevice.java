/*
 * Device record that keeps the platform's own ids (device, product, product key) next to
 * ext_device_id and ext_product_id, so one object links both id sets; every field is a String
 * mapped from a snake_case key.
 */
package cn.aldevia.estate.api.models.homelinkapi;

import com.google.gson.annotations.SerializedName;

/**
 * HomeLink 设备
 */
public class HomeLinkDevice {
    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("device_name")
    public String deviceName;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("product_key")
    public String productKey;

    @SerializedName("ext_device_id")
    public String extDeviceId;

    @SerializedName("ext_product_id")
    public String extProductId;
}
