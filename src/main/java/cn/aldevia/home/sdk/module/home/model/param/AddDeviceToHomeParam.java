/*
 * Input to addDeviceToHome: home and device ids, an authority string, and an int sub_role that
 * defaults to 0 when unset.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class AddDeviceToHomeParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("device_id")
    public String deviceId;

    public String authority;

    @SerializedName("sub_role")
    public int subRole;
}
