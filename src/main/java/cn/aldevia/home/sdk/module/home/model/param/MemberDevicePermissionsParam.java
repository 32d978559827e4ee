/*
 * Input to getMemberDevicePermissions, naming one member of one home.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class MemberDevicePermissionsParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("user_id")
    public String userId;
}
