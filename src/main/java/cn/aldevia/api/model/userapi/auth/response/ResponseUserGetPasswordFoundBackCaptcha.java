/*
 * Response holding only a url string.
 */
package cn.aldevia.api.model.userapi.auth.response;

public class ResponseUserGetPasswordFoundBackCaptcha {

    public String url;
}
