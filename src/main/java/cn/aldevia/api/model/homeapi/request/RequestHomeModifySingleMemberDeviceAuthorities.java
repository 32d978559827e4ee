/*
 * Request body for one member's device rights: a flag covering all devices plus a list of
 * DeviceAuthority entries.
 */
package cn.aldevia.api.model.homeapi.request;

import cn.aldevia.api.model.deviceapi.DeviceAuthority;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestHomeModifySingleMemberDeviceAuthorities {

    @SerializedName("user_id")
    public int userId;

    /**
     * Primitive boolean, so it is serialised as false unless it is set.
     */
    @SerializedName("is_control_all_device")
    public boolean isControlAllDevice;

    @SerializedName("device_list")
    public List<DeviceAuthority> deviceList;
}
