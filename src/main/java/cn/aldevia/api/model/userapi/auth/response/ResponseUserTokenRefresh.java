/*
 * Response carrying an access_token and refresh_token pair, without ResponseUserAuth's user id or
 * expiry.
 */
package cn.aldevia.api.model.userapi.auth.response;

import com.google.gson.annotations.SerializedName;

public class ResponseUserTokenRefresh {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;
}
