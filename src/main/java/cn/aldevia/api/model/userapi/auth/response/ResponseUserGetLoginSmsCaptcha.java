/*
 * Response holding only a url string.
 */
package cn.aldevia.api.model.userapi.auth.response;

public class ResponseUserGetLoginSmsCaptcha {

    public String url;
}
