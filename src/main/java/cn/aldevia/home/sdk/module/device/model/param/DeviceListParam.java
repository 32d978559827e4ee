/*
 * Input to getDeviceList; version and connectLocal are primitives, so unset they default to 0 and
 * false.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import com.google.gson.annotations.SerializedName;

public class DeviceListParam {

    @SerializedName("user_id")
    public String userId;

    public int version;

    @SerializedName("connect_local")
    public boolean connectLocal;
}
