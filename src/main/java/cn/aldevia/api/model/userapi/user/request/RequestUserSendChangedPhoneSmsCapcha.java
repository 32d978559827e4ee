/*
 * Request body holding the phone passed to its constructor.
 */
package cn.aldevia.api.model.userapi.user.request;

public class RequestUserSendChangedPhoneSmsCapcha {

    public String phone;

    public RequestUserSendChangedPhoneSmsCapcha(String phone) {
        this.phone = phone;
    }
}
