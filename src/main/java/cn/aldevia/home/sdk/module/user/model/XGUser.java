/*
 * Holds platform, user_id, access_token, refresh_token, an int expire_in and authorize as read
 * from JSON; expireIn stays 0 when the key is absent.
 */
package cn.aldevia.home.sdk.module.user.model;

import com.google.gson.annotations.SerializedName;

/**
 * 当前登录会话
 */
public class XGUser {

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
