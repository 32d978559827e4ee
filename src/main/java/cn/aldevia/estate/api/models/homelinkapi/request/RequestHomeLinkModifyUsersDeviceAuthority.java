/*
 * Authority change request applying one role_type to every id in user_ids for a single device_id.
 */
package cn.aldevia.estate.api.models.homelinkapi.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestHomeLinkModifyUsersDeviceAuthority {
    @SerializedName("device_id")
    public String deviceId;

    /**
     * roleType is a primitive int, so an unset value is sent as 0 rather than omitted.
     */
    @SerializedName("role_type")
    public int roleType;

    @SerializedName("user_ids")
    public List<String> userIds;

    public RequestHomeLinkModifyUsersDeviceAuthority(String deviceId, int roleType, List<String> userIds) {
        this.deviceId = deviceId;
        this.roleType = roleType;
        this.userIds = userIds;
    }
}
