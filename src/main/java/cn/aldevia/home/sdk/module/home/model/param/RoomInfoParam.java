/*
 * Input to getRoomInfo, identifying a room within its home.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class RoomInfoParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("room_id")
    public String roomId;
}
