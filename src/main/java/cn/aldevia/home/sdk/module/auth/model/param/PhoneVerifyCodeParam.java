/*
 * Verify-code request: the phone fields plus the captcha field that PhoneVerifyCodeCaptchaParam
 * lacks.
 */
package cn.aldevia.home.sdk.module.auth.model.param;

import com.google.gson.annotations.SerializedName;

public class PhoneVerifyCodeParam {

    public String platform;

    public String phone;

    @SerializedName("phone_zone")
    public String phoneZone;

    public String captcha;
}
