/*
 * Holds the session token pair that a token answer carries, together with the head string used to
 * build the header. All three fields are plain strings with getters and setters.
 */
package cn.rallador.app.c.dto;

import java.io.Serializable;

/**
 * Access token of a session: the Authorization header is tokenHead + token.
 */
public class TokenBean implements Serializable {
    private String token;
    /**
     * Kept next to the access token but set on its own; nothing here checks that the two belong
     * together.
     */
    private String refreshToken;
    private String tokenHead;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenHead() {
        return tokenHead;
    }

    public void setTokenHead(String tokenHead) {
        this.tokenHead = tokenHead;
    }
}
