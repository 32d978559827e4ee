/*
 * Request body carrying a single refresh_token string.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserRefreshToken {

    @SerializedName("refresh_token")
    public String refreshToken;
}
