/*
 * An envelope that carries a TokenBean under data; code and message come from BaseResp, and data
 * is null when the server sends no token.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * Token answer (refresh / register).
 */
public class GetTokenResp extends BaseResp implements Serializable {
    private cn.rallador.app.c.dto.TokenBean data;

    public cn.rallador.app.c.dto.TokenBean getData() {
        return data;
    }

    public void setData(cn.rallador.app.c.dto.TokenBean data) {
        this.data = data;
    }
}
