package cn.aldevia.estate.api.models.houseapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHouseModifyDevicePointInstallRoom {
    @SerializedName("room_id")
    public String roomId;

    /** With serializeNull the room id is sent even when it is null (moves the point out of its room). */
    public RequestHouseModifyDevicePointInstallRoom(boolean serializeNull) {
        this.serializeNull = serializeNull;
    }
    private transient boolean serializeNull;
}
