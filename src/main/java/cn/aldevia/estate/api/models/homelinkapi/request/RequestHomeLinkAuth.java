/*
 * Auth request; the four Java fields are written under client_id, corp_id, access_token and
 * user_id.
 */
package cn.aldevia.estate.api.models.homelinkapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomeLinkAuth {
    @SerializedName("client_id")
    public String clientId;

    @SerializedName("corp_id")
    public String corpId;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("user_id")
    public String userId;

    /**
     * Arguments are stored in the order clientId, corpId, accessToken, userId; all four are
     * Strings, so swapped arguments still compile.
     */
    public RequestHomeLinkAuth(String clientId, String corpId, String accessToken, String userId) {
        this.clientId = clientId;
        this.corpId = corpId;
        this.accessToken = accessToken;
        this.userId = userId;
    }
}
