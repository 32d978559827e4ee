/*
 * Request body for a third-party login that binds a phone number, adding phone, zone and SMS code
 * fields to the base third-party auth request.
 */
package cn.aldevia.api.model.thirdpartyapi.request;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方登录只需要绑定手机号码（不需要验证密码）
 */

public class RequestThirdPartyAuthWithBindPhone extends RequestThirdPartyAuth {

    public String phone;

    /**
     * 国家码字，详细参考ISO 3166-1
     * (目前默认中国"86")
     */
    @SerializedName("phone_zone")
    public String phoneZone;

    /**
     * 第三方登录验证短信时返回的验证码验证码
     */
    @SerializedName("verifycode")
    public String verifyCode;

    public RequestThirdPartyAuthWithBindPhone() {
    }

    public RequestThirdPartyAuthWithBindPhone(String corpId, String openId, String accessToken, int source,
                                              String phone,
                                              String verifyCode) {
        // The first four values go to the superclass; phoneZone is not set here and stays null
        // unless assigned afterwards.
        super(corpId, openId, accessToken, source);
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

}
