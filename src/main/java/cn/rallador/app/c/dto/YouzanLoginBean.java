/*
 * Holds the three values of a shop session answer, keeping the snake_case field names so the JSON
 * keys map onto the fields directly.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * Youzan shop session of the user.
 */
public class YouzanLoginBean implements Serializable {
    private String access_token;
    /**
     * The cookie name and value are stored separately, and nothing here pairs or checks them.
     */
    private String cookie_key;
    private String cookie_value;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getCookie_key() {
        return cookie_key;
    }

    public void setCookie_key(String cookie_key) {
        this.cookie_key = cookie_key;
    }

    public String getCookie_value() {
        return cookie_value;
    }

    public void setCookie_value(String cookie_value) {
        this.cookie_value = cookie_value;
    }
}
