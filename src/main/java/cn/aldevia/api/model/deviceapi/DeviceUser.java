/*
 * Gson model holding only the user_id key, mapped to an int.
 */
package cn.aldevia.api.model.deviceapi;

import com.google.gson.annotations.SerializedName;

/**
 * 订阅设备的用户
 */
public class DeviceUser {

    @SerializedName("user_id")
    public int userId;
}
