/*
 * Request body with old_password and new_password, both set through the only constructor. With
 * Gson defaults, either one is omitted if it is null.
 */
package cn.aldevia.api.model.userapi.user.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserPasswordReset {

    @SerializedName("old_password")
    public String oldPassword;

    @SerializedName("new_password")
    public String newPassword;

    public RequestUserPasswordReset(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
