/*
 * Input to updateRoomDevices: a room addressed by home and room id, device ids, and an operation
 * whose JSON key is its field name.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UpdateRoomDevicesParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("room_id")
    public String roomId;

    public XGRestfulEnum.RoomDeviceOperation operation;

    @SerializedName("device_ids")
    public List<String> deviceIds;
}
