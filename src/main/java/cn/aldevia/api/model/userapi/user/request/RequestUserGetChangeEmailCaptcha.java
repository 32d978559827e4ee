/*
 * Request body holding only an email string.
 */
package cn.aldevia.api.model.userapi.user.request;

public class RequestUserGetChangeEmailCaptcha {

    public String email;
}
