/*
 * Registration request combining phone, zone, nickname, password and verify code.
 */
package cn.aldevia.home.sdk.module.auth.model.param;

import com.google.gson.annotations.SerializedName;

public class PhoneRegisterParam {

    public String platform;

    public String phone;

    @SerializedName("phone_zone")
    public String phoneZone;

    public String nickname;

    public String password;

    @SerializedName("verify_code")
    public String verifyCode;

    /**
     * A plain int, whereas the third-party params use XLinkRestfulEnum.UserSource.
     */
    public int source;
}
