/*
 * Gson-bound reply giving one user's int role and, per device, device_id, an authority string and
 * an int sub_role.
 */
package cn.aldevia.home.sdk.module.home.model.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MemberDevicePermissionResponse {

    public static class Device {
        @SerializedName("device_id")
        public String deviceId;
        public String authority;
        @SerializedName("sub_role")
        public int subRole;
    }

    @SerializedName("user_id")
    public String userId;

    public int role;

    @SerializedName("device_list")
    public List<Device> deviceList;
}
