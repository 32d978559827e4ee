/*
 * Request body with corp_id and phone, both set through its only constructor.
 */
package cn.aldevia.api.model.userapi.auth.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserGetLoginSmsCaptcha {

    @SerializedName("corp_id")
    public String corpId;

    public String phone;

    public RequestUserGetLoginSmsCaptcha(String corpId, String phone) {
        this.corpId = corpId;
        this.phone = phone;
    }
}
