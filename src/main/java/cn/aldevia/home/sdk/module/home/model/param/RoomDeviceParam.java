/*
 * Shared by addDeviceToRoom and removeRoomDevice, addressing one device in one room of one home.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class RoomDeviceParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("room_id")
    public String roomId;

    @SerializedName("device_id")
    public String deviceId;
}
