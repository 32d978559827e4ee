/*
 * Request body carrying corp_id, open_id, access_token and source, matching
 * RequestThirdPartyAuth's fields but without its constructors.
 */
package cn.aldevia.api.model.thirdpartyapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestThirdPartyCheckAccountRegister {

    @SerializedName("corp_id")
    public String corpId;

    @SerializedName("open_id")
    public String openId;

    @SerializedName("access_token")
    public String accessToken;

    public int source;
}
