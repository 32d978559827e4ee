/*
 * Request body with an email, a password and a code sent as verifycode.
 */
package cn.aldevia.api.model.userapi.user.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserChangedEmail {

    public String email;

    public String password;

    @SerializedName("verifycode")
    public String verifyCode;
}
