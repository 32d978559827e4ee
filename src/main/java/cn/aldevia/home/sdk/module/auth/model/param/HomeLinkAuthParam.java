/*
 * Gson-mapped HomeLink authorization request holding client, corp, redirect, response type, scope
 * and state values plus the user's id and token, multiword fields in snake_case.
 */
package cn.aldevia.home.sdk.module.auth.model.param;

import com.google.gson.annotations.SerializedName;

public class HomeLinkAuthParam {

    public String platform;

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("corp_id")
    public String corpId;

    @SerializedName("redirect_uri")
    public String redirectUri;

    @SerializedName("response_type")
    public String responseType;

    public String scope;

    public String state;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("user_token")
    public String userToken;
}
