/*
 * Holds the single url value of a captcha reply, set once through the constructor.
 */
package cn.aldevia.home.sdk.module.auth.model.response;

public class CaptchaResponse {

    public String url;

    public CaptchaResponse(String url) {
        this.url = url;
    }
}
