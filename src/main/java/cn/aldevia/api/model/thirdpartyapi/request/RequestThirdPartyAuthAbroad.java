/*
 * Request body for a third-party login that adds OAuth fields to the base third-party auth
 * request; Gson writes each field under its snake_case name.
 */
package cn.aldevia.api.model.thirdpartyapi.request;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方登录（国外）
 */

public class RequestThirdPartyAuthAbroad extends RequestThirdPartyAuth {

    @SerializedName("oauth_consumer_key")
    public String oauthConsumerKey;

    @SerializedName("oauth_nonce")
    public String oauthNonce;

    @SerializedName("oauth_signature")
    public String oauthSignature;

    @SerializedName("oauth_signature_method")
    public String oauthSignatureMethod;

    @SerializedName("oauth_timestamp")
    public String oauthTimestamp;

    /**
     * 微博国际版专属字段 1.0
     */
    @SerializedName("oauth_version")
    public String oauthVersion;

    /**
     * Leaves every field null so a caller can fill them one by one.
     */
    public RequestThirdPartyAuthAbroad() {
    }

    public RequestThirdPartyAuthAbroad(String corpId, String openId, String accessToken, int source,
                                       String oauthVersion) {
        // The first four arguments go to the superclass unchanged; only oauthVersion is set here,
        // and the other OAuth fields stay null until assigned.
        super(corpId, openId, accessToken, source);
        this.oauthVersion = oauthVersion;
    }

}
