/*
 * Request for a password-reset captcha, identified by company id and either a phone number or an
 * email address.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

/**
 * 获取重置密码验证码
 */
public class RequestUserGetPasswordFoundBackCaptcha {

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

    public RequestUserGetPasswordFoundBackCaptcha() {
    }

    /**
     *
     * @param corpId 企业id
     * @param account 账号(电话或者邮箱)
     * @param isEmail 是否电子邮箱
     */
    public RequestUserGetPasswordFoundBackCaptcha(String corpId, String account, boolean isEmail) {
        this.corpId = corpId;
        // isEmail picks exactly one of email or phone to receive account. For example, isEmail
        // false stores account in phone, and email and phoneZone stay null.
        if (isEmail) {
            this.email = account;
        } else {
            this.phone = account;
        }
    }
}
