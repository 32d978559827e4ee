/*
 * Request that asks for a password-reset verification code, carrying a company id, a phone or
 * email, and a captcha answer.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserSendPasswordFoundBackPhoneVerifyCode {
    /**
     * 企业id
     */
    @SerializedName("corp_id")
    public String corpId;

    /**
     * 手机号
     */
    public String phone;

    /**
     * 国家码字，详细参考ISO 3166-1
     * (目前默认中国"86")
     */
    @SerializedName("phone_zone")
    public String phoneZone;

    /**
     * 电子邮箱地址
     */
    public String email;

    /**
     * 图形验证码(也有可能是极验)
     */
    public String captcha;

    public RequestUserSendPasswordFoundBackPhoneVerifyCode() {
    }

    /**
     * captcha and phoneZone stay null unless assigned afterwards; isEmail routes account into
     * email or phone and leaves the other null.
     */
    public RequestUserSendPasswordFoundBackPhoneVerifyCode(String corpId, String account, boolean isEmail) {
        this.corpId = corpId;
        if (isEmail) {
            this.email = account;
        } else {
            this.phone = account;
        }
    }
}
