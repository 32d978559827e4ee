/*
 * Input to inviteHomeMembers, describing the invitee account, the time limit and the access
 * granted.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class InviteHomeMembersParam {

    @SerializedName("home_id")
    public String homeId;

    public String account;

    public String authority;

    @SerializedName("expire_time")
    public String expireTime;

    /**
     * Sits beside deviceAuthorityList, which gives per-device authority entries.
     */
    @SerializedName("is_control_all_device")
    public boolean isControlAllDevice;

    /**
     * mode, role and house_role are plain ints, so unset values serialize as 0.
     */
    public int mode;

    public int role;

    @SerializedName("house_role")
    public int houseRole;

    @SerializedName("device_authority_list")
    public List<DeviceAuthority> deviceAuthorityList;
}
