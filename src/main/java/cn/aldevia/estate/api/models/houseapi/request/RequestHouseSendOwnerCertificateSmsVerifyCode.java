/*
 * Request body asking for an SMS verify code, made up of a phone number, its zone and a captcha.
 */
package cn.aldevia.estate.api.models.houseapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHouseSendOwnerCertificateSmsVerifyCode {
    public String phone;

    @SerializedName("phone_zone")
    public String phoneZone;

    public String captcha;

    public RequestHouseSendOwnerCertificateSmsVerifyCode(String phone) {
        this.phone = phone;
        // The zone is preset here; callers can still overwrite the public field before sending.
        this.phoneZone = "+86";
    }
}
