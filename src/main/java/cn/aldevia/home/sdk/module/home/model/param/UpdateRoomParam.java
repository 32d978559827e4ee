/*
 * Input to updateRoom: the same fields as CreateRoomParam plus room_id to pick the room.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class UpdateRoomParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("room_id")
    public String roomId;

    public String name;

    @SerializedName("background_url")
    public String backgroundUrl;
}
