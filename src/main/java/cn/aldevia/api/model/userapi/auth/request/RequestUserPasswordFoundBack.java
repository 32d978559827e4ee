/*
 * Request that resets a password with a verification code, naming the account by phone or email
 * under a company id.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserPasswordFoundBack {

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
     * 电子邮箱地址
     */
    public String email;

    /**
     * 国家码字，详细参考ISO 3166-1
     * (目前默认中国"86")
     */
    @SerializedName("phone_zone")
    public String phoneZone;

    /**
     * 验证码
     */
    public String verifycode;

    /**
     * 新密码
     */
    @SerializedName("new_password")
    public String newPassword;

    public RequestUserPasswordFoundBack() {
    }

    public RequestUserPasswordFoundBack(String corpId, String account, String verifyCode, String newPassword,
                                        boolean isEmail) {
        this.corpId = corpId;
        // The verifyCode argument lands in the lower-case field verifycode, which has no
        // annotation, so Gson writes it as verifycode.
        this.verifycode = verifyCode;
        this.newPassword = newPassword;
        // isEmail routes account into email or phone; the other field and phoneZone remain null.
        if (isEmail) {
            this.email = account;
        } else {
            this.phone = account;
        }
    }
}
