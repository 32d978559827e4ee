/*
 * A plain holder of one access token string; unlike the envelopes beside it, it does not extend
 * BaseResp.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Service mall session.
 */
public class ServeMallGetAccessTokenBean implements Serializable {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
