/*
 * Registration request carrying phone, phone zone, corp_id, verification code, password, source
 * and plugin_id. The constructor fills every field except plugin_id.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

/**
 * 手机验证码注册
 */
public class RequestUserPhoneVerifyCodeRegister {

    public String phone;

    @SerializedName("phone_zone")
    public String phoneZone;

    @SerializedName("corp_id")
    public String corpId;

    /**
     * The JSON key is the single lowercase word verifycode, not verify_code.
     */
    @SerializedName("verifycode")
    public String verifyCode;

    public String password;

    public int source;

    /**
     * The constructor leaves this null, so assign it afterwards when it is needed.
     */
    @SerializedName("plugin_id")
    public String pluginId;

    public RequestUserPhoneVerifyCodeRegister(String phone, String phoneZone, String corpId, String verifyCode, String password, int source) {
        this.phone = phone;
        this.phoneZone = phoneZone;
        this.corpId = corpId;
        this.verifyCode = verifyCode;
        this.password = password;
        this.source = source;
    }
}
