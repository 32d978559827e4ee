/*
 * Request body with the new phone and its verification code, both set by the constructor. The code
 * is serialised under the key verifycode.
 */
package cn.aldevia.api.model.userapi.user.request;

import com.google.gson.annotations.SerializedName;

public class RequestUserChangePhoneWithoutPassword {

    public String phone;

    @SerializedName("verifycode")
    public String verifyCode;

    public RequestUserChangePhoneWithoutPassword(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }
}
