/*
 * Response holding only a url string.
 */
package cn.aldevia.api.model.userapi.auth.response;

public class ResponseUserRegisterCaptcha {

    public String url;
}
