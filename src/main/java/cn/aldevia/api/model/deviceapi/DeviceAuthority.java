/*
 * Gson model with an id, an authority string and a nullable Integer sub_role.
 */
package cn.aldevia.api.model.deviceapi;

import com.google.gson.annotations.SerializedName;

/**
 * 设备权限
 */
public class DeviceAuthority {

    public int id;

    public String authority;

    @SerializedName("sub_role")
    public Integer subRole;
}
