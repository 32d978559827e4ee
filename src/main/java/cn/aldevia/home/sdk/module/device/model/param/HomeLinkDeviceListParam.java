/*
 * Input to getHomeLinkDeviceList, scoped by a single home id.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import com.google.gson.annotations.SerializedName;

public class HomeLinkDeviceListParam {

    @SerializedName("home_id")
    public String homeId;
}
