/*
 * Request for updatePassword, sent as the original_password and new_password keys, both plain
 * Strings.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordParam {

    @SerializedName("original_password")
    public String originalPassword;

    @SerializedName("new_password")
    public String newPassword;
}
