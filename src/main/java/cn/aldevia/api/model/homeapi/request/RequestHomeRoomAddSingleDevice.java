/*
 * Request body carrying a single device_id, sent as a string.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomeRoomAddSingleDevice {

    @SerializedName("device_id")
    public String deviceId;
}
