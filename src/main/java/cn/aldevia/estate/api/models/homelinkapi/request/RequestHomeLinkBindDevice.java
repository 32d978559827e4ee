/*
 * Bind request pairing one device_id with the user_ids list; both are set only through the
 * constructor.
 */
package cn.aldevia.estate.api.models.homelinkapi.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestHomeLinkBindDevice {
    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("user_ids")
    public List<String> userIds;

    public RequestHomeLinkBindDevice(String deviceId, List<String> userIds) {
        this.deviceId = deviceId;
        this.userIds = userIds;
    }
}
