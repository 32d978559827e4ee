/*
 * Carries the login result fields; Gson maps the snake_case JSON keys user_id, access_token,
 * refresh_token and expire_in onto the camelCase fields.
 */
package cn.aldevia.home.sdk.module.auth.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    public String platform;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("expire_in")
    public int expireIn;

    public String authorize;
}
