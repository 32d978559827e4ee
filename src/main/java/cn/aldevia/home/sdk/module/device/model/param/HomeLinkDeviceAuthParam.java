/*
 * Input to homeLinkDeviceAuth: one device id, an XGRestfulEnum.HomeLinkRoleType and the target
 * user list, keyed device_id, role_type and target_users.
 */
package cn.aldevia.home.sdk.module.device.model.param;

import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeLinkDeviceAuthParam {

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("role_type")
    public XGRestfulEnum.HomeLinkRoleType roleType;

    @SerializedName("target_users")
    public List<String> targetUsers;
}
