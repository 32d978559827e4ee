/*
 * An answer envelope whose data is a single string; code and message come from BaseResp.
 */
package cn.rallador.app.c.netreq;

import java.io.Serializable;

/**
 * Points (bang dou) to receive.
 */
public class ReceiveBangDouCountResp extends cn.rallador.app.c.netresp.BaseResp implements Serializable {
    /**
     * Kept as a string; callers convert it if they need a number.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
