/*
 * Request body with an email and a captcha string.
 */
package cn.aldevia.api.model.userapi.user.request;

public class RequestUserSendChangeEmailVerifyCode {

    public String email;

    public String captcha;
}
