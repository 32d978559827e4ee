/*
 * One entry of the getDeviceSubscribeUserList result: user id, an int role, nickname and from id,
 * all set by the constructor. Gson maps user_id and from_id onto the camelCase fields.
 */
package cn.aldevia.home.sdk.module.device.model.response;

import com.google.gson.annotations.SerializedName;

public class DeviceSubscribeUser {

    @SerializedName("user_id")
    public String userId;

    public int role;

    public String nickname;

    @SerializedName("from_id")
    public String fromId;

    public DeviceSubscribeUser(String userId, int role, String nickname, String fromId) {
        this.userId = userId;
        this.role = role;
        this.nickname = nickname;
        this.fromId = fromId;
    }
}
