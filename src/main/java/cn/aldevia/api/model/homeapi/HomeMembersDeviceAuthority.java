/*
 * Pairs a member's user_id with that user's DeviceAuthority entries.
 * RequestHomeSetMembersDeviceAuthorities sends these as its list elements.
 */
package cn.aldevia.api.model.homeapi;

import cn.aldevia.api.model.deviceapi.DeviceAuthority;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 成员设备权限
 */
public class HomeMembersDeviceAuthority {

    @SerializedName("user_id")
    public int userId;

    public List<DeviceAuthority> devices;
}
