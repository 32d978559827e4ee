/*
 * Reads the access_token JSON key into accessToken; Gson ignores any other keys.
 */
package cn.aldevia.estate.api.models.platformapi.response;

import com.google.gson.annotations.SerializedName;

public class ResponsePlatformExchangeAuth {
    @SerializedName("access_token")
    public String accessToken;
}
