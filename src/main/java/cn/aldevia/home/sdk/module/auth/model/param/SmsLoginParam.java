/*
 * SMS login request: phone and zone plus a verify code in place of a password, serialized as
 * verify_code.
 */
package cn.aldevia.home.sdk.module.auth.model.param;

import com.google.gson.annotations.SerializedName;

public class SmsLoginParam {

    public String platform;

    public String phone;

    @SerializedName("phone_zone")
    public String phoneZone;

    @SerializedName("verify_code")
    public String verifyCode;
}
