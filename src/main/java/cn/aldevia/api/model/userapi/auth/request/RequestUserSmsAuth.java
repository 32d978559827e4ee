/*
 * SMS login body whose constructor sets corp_id, phone and the code. The resource field is
 * assigned separately.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

/**
 * 短信验证码登录
 */
public class RequestUserSmsAuth {

    @SerializedName("corp_id")
    public String corpId;

    public String phone;

    /**
     * Serialised as verifycode, the same key the registration request uses.
     */
    @SerializedName("verifycode")
    public String verifyCode;

    public String resource;

    public RequestUserSmsAuth(String corpId, String phone, String verifyCode) {
        this.corpId = corpId;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }
}
