/*
 * Login result with the user id, access and refresh tokens, an expire_in integer and an authorize
 * string. Several other auth responses extend it unchanged.
 */
package cn.aldevia.api.model.userapi.auth.response;

import com.google.gson.annotations.SerializedName;

/**
 * 登录结果
 */
public class ResponseUserAuth {

    @SerializedName("user_id")
    public int userId;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("expire_in")
    public int expireIn;

    public String authorize;
}
