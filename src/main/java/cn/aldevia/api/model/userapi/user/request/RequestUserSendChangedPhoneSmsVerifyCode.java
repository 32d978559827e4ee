/*
 * Request body with the phone from the constructor and a captcha assigned afterwards.
 */
package cn.aldevia.api.model.userapi.user.request;

public class RequestUserSendChangedPhoneSmsVerifyCode {

    public String phone;

    public String captcha;

    public RequestUserSendChangedPhoneSmsVerifyCode(String phone) {
        this.phone = phone;
    }
}
