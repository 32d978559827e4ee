/*
 * Input to updateMemberDevicePermissions, naming a home member and the device rights to set.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UpdateMemberDevicePermissionsParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("is_controll_all_device")
    public boolean isControllAllDevice;

    /**
     * Entries pair device ids with authority strings, as in InviteHomeMembersParam.
     */
    @SerializedName("device_authority_list")
    public List<DeviceAuthority> deviceAuthorityList;
}
