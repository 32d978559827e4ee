/*
 * Pairs one device id with an authority string inside permission lists.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class DeviceAuthority {

    @SerializedName("device_id")
    public String deviceId;

    public String authority;
}
