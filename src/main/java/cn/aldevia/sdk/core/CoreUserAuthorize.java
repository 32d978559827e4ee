/*
 * Holds a token string and an integer user id. The setters return the same object so calls can be
 * chained, and clear() resets both fields to null and zero.
 */
package cn.aldevia.sdk.core;

public class CoreUserAuthorize {
    String token;
    int type;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return type;
    }

    public CoreUserAuthorize setAuthString(String token) {
        this.token = token;
        return this;
    }

    public CoreUserAuthorize setUserId(int type) {
        this.type = type;
        return this;
    }

    void clear() {
        token = null;
        type = 0;
    }
}
