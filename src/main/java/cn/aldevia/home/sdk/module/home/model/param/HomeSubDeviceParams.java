/*
 * Input to getHomeSubDeviceByGateway, pairing a home id with a gateway id.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class HomeSubDeviceParams {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("gateway_id")
    public String gatewayId;
}
