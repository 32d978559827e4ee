/*
 * Invite request fields: account, authority string, role, house_role and mode as plain fields;
 * isControlAllDevice maps to is_control_all_device, and devices lists per-device authority
 * entries.
 */
package cn.aldevia.estate.api.models.homeapi.request;

import cn.aldevia.api.model.deviceapi.DeviceAuthority;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 邀请家庭成员：mode 1 手机号邀请，2 二维码邀请
 */
public class RequestSpaceInviteHomeMember {
    public String account;

    public String authority;

    public int role;

    @SerializedName("house_role")
    public int houseRole;

    public int mode;

    /**
     * A primitive boolean cannot be null, so it is sent as false unless set.
     */
    @SerializedName("is_control_all_device")
    public boolean isControlAllDevice;

    public List<DeviceAuthority> devices;
}
