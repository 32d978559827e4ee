/*
 * Request body with corp_id and phone from the constructor, plus a captcha field that callers
 * assign separately.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserSendLoginSmsVerifyCode {

    @SerializedName("corp_id")
    public String corpId;

    public String phone;

    public String captcha;

    public RequestUserSendLoginSmsVerifyCode(String corpId, String phone) {
        this.corpId = corpId;
        this.phone = phone;
    }
}
