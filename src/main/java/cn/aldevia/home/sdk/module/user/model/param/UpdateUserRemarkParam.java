/*
 * Request for updateUserRemark: the target user_id and the remark text.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import com.google.gson.annotations.SerializedName;

public class UpdateUserRemarkParam {

    @SerializedName("user_id")
    public String userId;

    public String remark;
}
