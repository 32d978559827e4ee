/*
 * The constructor sets corp_id and phone, while captcha and plugin_id stay null until they are
 * assigned.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserSendRegisterPhoneVerifyCode {

    @SerializedName("corp_id")
    public String corpId;

    public String phone;

    public String captcha;

    @SerializedName("plugin_id")
    public String pluginId;

    public RequestUserSendRegisterPhoneVerifyCode(String corpId, String phone) {
        this.corpId = corpId;
        this.phone = phone;
    }
}
