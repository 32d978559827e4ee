/*
 * Login request that identifies the external account by corp_id, open_id and access_token, with an
 * integer source code.
 */
package cn.aldevia.api.model.thirdpartyapi.request;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方登录
 */
public class RequestThirdPartyAuth {

    @SerializedName("corp_id")
    public String corpId;

    @SerializedName("open_id")
    public String openId;

    @SerializedName("access_token")
    public String accessToken;

    public int source;

    /**
     * Leaves the strings null and source at zero, for callers that assign the fields one by one.
     */
    public RequestThirdPartyAuth() {
    }

    public RequestThirdPartyAuth(String corpId, String openId, String accessToken, int source) {
        this.corpId = corpId;
        this.openId = openId;
        this.accessToken = accessToken;
        this.source = source;
    }
}
