/*
 * Gson model with a subset of Device's fields plus home_id. Here home_id is a String, while id and
 * gateway_id are ints that stay at 0 when their keys are missing.
 */
package cn.aldevia.api.model.deviceapi;

import com.google.gson.annotations.SerializedName;

/**
 * 家庭内的设备
 */
public class DeviceHome {

    public int id;

    public String mac;

    @SerializedName("product_id")
    public String productId;

    public String name;

    public String sn;

    @SerializedName("is_online")
    public boolean isOnline;

    @SerializedName("is_gateway_device")
    public boolean isGatewayDevice;

    @SerializedName("gateway_id")
    public int gatewayId;

    public String authority;

    @SerializedName("home_id")
    public String homeId;
}
